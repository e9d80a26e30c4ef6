/*
 * Kinds of feed item a Headline can represent.
 */
package uk.co.tellelio.android.model.headlines;

public enum HeadlineType {
    HEADLINE,
    REVIEW_HEADLINE,
    ADD_TO_MY_STORIES,
    INTERSTITIAL_ADD,
    INDEX_PAGE_AD,
    MATT_CARTOON,
    ALEX_CARTOON
}
