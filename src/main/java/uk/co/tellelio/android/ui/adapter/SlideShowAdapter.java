/*
 * Feeds a pager with one SlideShowFragment per image, built from the image's first source URL,
 * caption, producer and tag. The constructor tags every image so that getItemPosition can map a
 * live fragment back to its image's index. setVisibility stores a caption flag and refreshes, and
 * the pager then passes that flag to each live fragment.
 */
package uk.co.tellelio.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import uk.co.tellelio.android.model.Image;
import uk.co.tellelio.android.model.ImageSource;
import uk.co.tellelio.android.ui.article.SlideShowFragment;

public class SlideShowAdapter extends FragmentStatePagerAdapter {

    private List<Image> imageList;

    private boolean visibility;

    public SlideShowAdapter(FragmentManager fm, List<Image> imageList) {
        super(fm);

        this.imageList = imageList;
        // Tags must exist before the pager asks for any item, since getItem and getItemPosition
        // both read them.
        initImageTags();
    }

    private void initImageTags() {
        for (Image image : imageList) {
            image.setTag();
        }
    }

    @Override
    public Fragment getItem(int position) {
        String imageUrl = ((ImageSource) imageList.get(position).getSources().get(0)).getSource();

        return SlideShowFragment.init(imageList.get(position).getTag(), imageUrl, imageList.get(position).getCaption(),
                imageList.get(position).getProducer());
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof SlideShowFragment) {
            ((SlideShowFragment) object).toggleCaptionVisibility(visibility);
        }

        // A tag found at, say, index 2 returns 2 and the page is kept; an unmatched tag gives
        // POSITION_NONE, so the pager drops that fragment.
        long imageTag = ((SlideShowFragment) object).getImageTag();

        for (Image image : imageList) {
            if (image.getTag() == imageTag) {
                return imageList.indexOf(image);
            }
        }

        return POSITION_NONE;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;

        // This makes the pager call getItemPosition for each live fragment, which is where the new
        // flag reaches them.
        notifyDataSetChanged();
    }

    public String getImageSource(int position) {
        return ((ImageSource) imageList.get(position).getSources().get(0)).getSource();
    }

}
