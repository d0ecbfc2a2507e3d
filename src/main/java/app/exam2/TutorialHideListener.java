/*
 * Hides the tutorial button: a click stores false under is_tutorial_button_visible in the app
 * preferences and sets the clicked view to GONE.
 */
package app.exam2;

import android.view.View;

import com.js.mini.ExamApp;

public final class TutorialHideListener implements View.OnClickListener {
  public static final TutorialHideListener INSTANCE = new TutorialHideListener();

   @Override
   public final void onClick(final View view) {
      ExamApp.instance.preferences.edit().putBoolean("is_tutorial_button_visible", false).apply();
      view.setVisibility(View.GONE);
   }
}
