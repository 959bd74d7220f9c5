/*
 * Robolectric tests that reach the tutorial through the launcher's first run and press the Next
 * and Prev text views the way a user would. After each press they check that the pager page, the
 * selected dot, both button labels, the page background and the status bar color all match.
 * Leaving the tutorial from either end must start MainActivity and finish the tutorial.
 */
package com.lq.flash.overlay.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lq.flash.overlay.LaunchActivityTest;
import com.lq.flash.overlay.MainActivity;
import com.lq.flash.overlay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

  /** Opens the tutorial as the first run of the launcher does. */
  private static TutorialActivity open() throws Exception {
    return (TutorialActivity) LaunchActivityTest.open(LaunchActivityTest.launch());
  }

  /**
   * The pager and the dot tabs must agree on the page. The background is read from the pager's
   * parent and cast to ColorDrawable, so a background of any other kind fails the cast. The status
   * bar is compared against the separate dark color for that page.
   */
  private static void assertPage(TutorialActivity tutorial, int page, String prev, String next, int color, int dark) {
    assertEquals(page, ((ViewPager) tutorial.findViewById(R.id.vp)).getCurrentItem());
    assertEquals(page, ((TabLayout) tutorial.findViewById(R.id.tabDots)).getSelectedTabPosition());
    assertEquals(prev, ((TextView) tutorial.findViewById(R.id.tvPrev)).getText().toString());
    assertEquals(next, ((TextView) tutorial.findViewById(R.id.tvNext)).getText().toString());
    ColorDrawable background = (ColorDrawable) ((View) tutorial.findViewById(R.id.vp).getParent()).getBackground();
    assertEquals(ContextCompat.getColor(tutorial, color), background.getColor());
    assertEquals(ContextCompat.getColor(tutorial, dark), tutorial.getWindow().getStatusBarColor());
  }

  private static void assertOpensMain(TutorialActivity tutorial) {
    // Robolectric returns null here when no activity was started, so the next line then throws
    // rather than failing the assertion.
    Intent main = shadowOf(tutorial).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    assertTrue(tutorial.isFinishing());
  }

  @Test
  public void nextWalksThreePagesAndGotItOpensTheMainScreen() throws Exception {
    TutorialActivity tutorial = open();
    assertEquals(3, ((TabLayout) tutorial.findViewById(R.id.tabDots)).getTabCount());
    assertPage(tutorial, 0, "Skip", "Next", R.color.tutorial_bg_0, R.color.tutorial_bg_0_dark);
    tutorial.findViewById(R.id.tvNext).performClick();
    assertPage(tutorial, 1, "Prev", "Next", R.color.tutorial_bg_1, R.color.tutorial_bg_1_dark);
    tutorial.findViewById(R.id.tvNext).performClick();
    assertPage(tutorial, 2, "Prev", "Got It!", R.color.tutorial_bg_2, R.color.tutorial_bg_2_dark);
    // On the last page Next reads "Got It!", and pressing it leaves instead of moving forward.
    tutorial.findViewById(R.id.tvNext).performClick();
    assertOpensMain(tutorial);
  }

  @Test
  public void prevGoesBackAndSkipLeavesFromTheFirstPage() throws Exception {
    TutorialActivity tutorial = open();
    tutorial.findViewById(R.id.tvNext).performClick();
    tutorial.findViewById(R.id.tvPrev).performClick();
    assertPage(tutorial, 0, "Skip", "Next", R.color.tutorial_bg_0, R.color.tutorial_bg_0_dark);
    // On page 0 the Prev view reads "Skip", so pressing it leaves the tutorial rather than paging
    // back.
    tutorial.findViewById(R.id.tvPrev).performClick();
    assertOpensMain(tutorial);
  }
}
