/*
 * Works out how many trial days remain, measured against the server date, and decides from that
 * whether the trial header and the extend-trial dialog should show.
 */
package uk.co.tellelio.android.ui;

import java.util.concurrent.TimeUnit;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.nitro.NitroManager;

public class TrialInfoHelper {
  private final int trialPeriodDaysNo;
  private final int remainingDays;
  private TMGApplication tmgApplication;

  public TrialInfoHelper(TMGApplication tmgApplication) {
    this.tmgApplication = tmgApplication;
    long trialDaysInMillis = getCurrentDate() - tmgApplication.getStartTrialDate();
    // toDays truncates: with a 14-day period and a start 3.5 days ago, 3 days count as used and 11
    // remain.
    int noOfTrialDays = (int) TimeUnit.MILLISECONDS.toDays(trialDaysInMillis);
    trialPeriodDaysNo = tmgApplication.getTrialPeriodDaysNo();
    remainingDays = trialPeriodDaysNo - noOfTrialDays;
  }

  public boolean shouldDisplayTrialHeader() {
    return remainingDays > 0 && remainingDays <= trialPeriodDaysNo;
  }

  public int getRemainingDays() {
    return remainingDays;
  }

  public boolean shouldShowExtendTrialDialog() {
    // Offered only on the last two days, when the current period is shorter than the total
    // allowed, the dialog was not yet shown on this remaining-day count, and the trial was not
    // already extended.
    return (remainingDays == 2 || remainingDays == 1) && trialPeriodDaysNo < tmgApplication.getTotalTrialPeriodDaysNo()
        && remainingDays != tmgApplication.getExtendTrialShownOnDay() && !tmgApplication.hasExtendedTrial();
  }

  private long getCurrentDate() {
    return NitroManager.getInstance().getNitroRequestManager().getServerDate();
  }
}
