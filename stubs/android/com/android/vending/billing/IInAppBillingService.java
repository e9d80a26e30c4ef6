/*
 * Stand-in for Google Play's In-app Billing v3 service interface (an AIDL file of the Play Store,
 * not served). Only the calls the app makes. No Play Store is installed here, so the app finds
 * no billing service and every user is unpaid. Stub is an in-process service that owns nothing:
 * only a test that binds it (and adds a purchase itself) sees a subscription.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    class Stub extends Binder implements IInAppBillingService {
        private static final int BILLING_RESPONSE_RESULT_OK = 0;
        private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

        private final ArrayList<String> types = new ArrayList<>();
        private final ArrayList<String> skus = new ArrayList<>();
        private final ArrayList<String> purchaseData = new ArrayList<>();
        private final ArrayList<String> signatures = new ArrayList<>();

        public static IInAppBillingService asInterface(IBinder binder) {
            return binder instanceof IInAppBillingService ? (IInAppBillingService) binder : null;
        }

        /** Records an owned item; purchaseJson is the Play purchase JSON (productId, purchaseToken, ...). */
        public void addPurchase(String type, String sku, String purchaseJson, String signature) {
            types.add(type);
            skus.add(sku);
            purchaseData.add(purchaseJson);
            signatures.add(signature);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return BILLING_RESPONSE_RESULT_OK;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
            result.putStringArrayList("DETAILS_LIST", new ArrayList<>());
            return result;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            // Nothing can be bought here.
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
            return result;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> ownedSkus = new ArrayList<>();
            ArrayList<String> ownedData = new ArrayList<>();
            ArrayList<String> ownedSignatures = new ArrayList<>();
            for (int i = 0; i < skus.size(); i++) {
                if (types.get(i).equals(type)) {
                    ownedSkus.add(skus.get(i));
                    ownedData.add(purchaseData.get(i));
                    ownedSignatures.add(signatures.get(i));
                }
            }
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ownedSkus);
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", ownedData);
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ownedSignatures);
            return result;
        }
    }
}
