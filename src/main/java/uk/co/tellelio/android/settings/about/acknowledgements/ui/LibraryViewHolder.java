/*
 * Holds one row's name and link text views, found once by ButterKnife when the row is created.
 * Each bind call fills them from a Library, with the link underlined.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.ui;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.settings.about.acknowledgements.model.Library;

/**
 * Library item to be displayed in the list of libraries
 */
class LibraryViewHolder {
  @BindView(R.id.txt_library_name) TextView mTxtLibraryName;
  @BindView(R.id.txt_library_link) TextView mTxtLibraryLink;

  public LibraryViewHolder(View view) {
    ButterKnife.bind(this, view);
  }

  public void bind(Library library) {
    mTxtLibraryName.setText(library.getName());

    SpannableString spanString = new SpannableString(library.getLink());
    // The span runs from 0 to the string's length, so the whole link is underlined; this only
    // styles the text and doesn't make it clickable.
    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
    mTxtLibraryLink.setText(spanString);
  }
}
