/*
 * Shows the section menu in a RecyclerView inside a container, switching one list between a select
 * adapter and an edit adapter. init must run first: it tints the container background and attaches
 * the layout manager and spacing decoration. Opening and closing play animations on the container,
 * set isAnimationRunning while they play, and report their end to an optional
 * MenuAnimationListener. Closing hides the container only once its animation ends. The immediate
 * and no-animation show paths skip the animation, and only the immediate one notifies the
 * listener.
 */
package uk.co.tellelio.android.stream.ui.menu;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.app.ui.BaseViewImpl;

public class MenuViewImpl extends BaseViewImpl implements MenuView {

  @BindView(R.id.container_menu) LinearLayout menuContainer;
  @BindView(R.id.list_menu) RecyclerView listMenu;
  private final RecyclerView.LayoutManager layoutManager;
  private final MenuListAdapter selectAdapter;
  private final MenuListAdapter editAdapter;
  private final RecyclerView.ItemDecoration itemDecoration;
  private MenuAnimationListener listener;
  /**
   * Set only in the animation callbacks, so it stays false for shows that skip animation.
   */
  private boolean isAnimationRunning;

  MenuViewImpl(RecyclerView.LayoutManager layoutManager, MenuListAdapter selectMenuAdapter,
      MenuListAdapter editMenuAdapter, RecyclerView.ItemDecoration itemDecoration) {
    this.layoutManager = layoutManager;
    this.selectAdapter = selectMenuAdapter;
    this.editAdapter = editMenuAdapter;
    this.itemDecoration = itemDecoration;
  }

  @Override public int getLayoutResourceId() {
    return 2130968720;
  }

  @Override public void init(View view) {
    super.init(view);
    setupBackground();
    // The same layout manager and decoration stay attached while displayMenu swaps adapters.
    this.listMenu.setLayoutManager(layoutManager);
    this.listMenu.addItemDecoration(itemDecoration);
  }

  private void displayMenu(List<NewsSection> newsSections, boolean edit) {
    // The adapter is set before it is filled, and the container is made visible last, which undoes
    // the GONE set when a close animation ends.
    MenuListAdapter adapter = edit ? editAdapter : selectAdapter;
    listMenu.setAdapter(adapter);
    adapter.showMenu(newsSections);
    this.menuContainer.setVisibility(View.VISIBLE);
  }

  private void setupBackground() {
    // The wrapped drawable replaces the container background so the tint below applies to it; ADD
    // mode adds the tint colour onto the existing background colours.
    Drawable wrappedDrawable = DrawableCompat.wrap(this.menuContainer.getBackground());
    this.menuContainer.setBackgroundDrawable(wrappedDrawable);
    DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.ADD);
    DrawableCompat.setTint(wrappedDrawable,
        ContextCompat.getColor(menuContainer.getContext(), 2131689600));
  }

  @Override public void showMenu(List<NewsSection> sectionList) {
    displayMenu(sectionList, false);

    // The list is filled and shown before the open animation starts, so the animation plays on the
    // filled container.
    Animation animation = AnimationUtils.loadAnimation(menuContainer.getContext(), 2131034129);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
        isAnimationRunning = true;
      }

      // The listener is read when the animation ends, so one set or replaced after it starts still
      // gets the callback.
      @Override public void onAnimationEnd(Animation animation) {
        isAnimationRunning = false;
        if (listener != null) {
          listener.onOpenAnimationFinished();
        }
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });

    menuContainer.startAnimation(animation);
  }

  /**
   * Edit mode swaps the adapter with no animation and no listener callback.
   */
  @Override public void showEditMode(List<NewsSection> newsSections) {
    displayMenu(newsSections, true);
  }

  @Override
  public void showMenuImmediate(List<NewsSection> newsSectionList) {
    displayMenu(newsSectionList, false);
    // No onOpenAnimationFinished will come on this path, so the listener is told of the open here
    // instead.
    if (listener != null) {
      listener.onOpenWithoutAnimation();
    }
  }

  @Override public void setAnimationListener(MenuAnimationListener listener) {
    this.listener = listener;
  }

  @Override public void closeMenu() {
    // The container is hidden only in onAnimationEnd, so it stays visible while the close
    // animation plays.
    Animation animation = AnimationUtils.loadAnimation(menuContainer.getContext(), 2131034132);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
        isAnimationRunning = true;
      }

      @Override public void onAnimationEnd(Animation animation) {
        isAnimationRunning = false;
        menuContainer.setVisibility(View.GONE);
        if (listener != null) {
          listener.onCloseAnimationFinished();
        }
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });

    menuContainer.startAnimation(animation);
  }

  @Override public boolean isAnimationRunning() {
    return isAnimationRunning;
  }

  /**
   * Same as showMenuImmediate, but the listener is not told.
   */
  @Override public void showMenuWithoutAnimation(List<NewsSection> sectionList) {
    displayMenu(sectionList, false);
  }
}
