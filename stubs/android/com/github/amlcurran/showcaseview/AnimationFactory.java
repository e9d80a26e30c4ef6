/*
 * Stand-in for the AnimationFactory of the ShowcaseView fork the app was written for (served
 * ShowcaseView 5.4.3 keeps it package-private): the listener told when a showcase animation ends.
 */
package com.github.amlcurran.showcaseview;

public interface AnimationFactory {

    interface AnimationEndListener {
        void onAnimationEnd();
    }
}
