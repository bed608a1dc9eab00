package com.obrario.bl.ui.web;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.BaseContainerActivity;
import unnamed.IntentLauncher;
import unnamed.WebFragment;

/**
 * Hosts a WebFragment that receives this activity's intent extras as its arguments, so web_url and
 * title_res both reach the fragment.
 */
public class BingoWebActivity extends BaseContainerActivity {

   public static final String webUrlKey = "web_url";
   public static final String titleResKey = "title_res";
   public static int titleRes;

   public static void start(Context context, String url,int titleRes) {

      BingoWebActivity.titleRes = titleRes;
      Bundle args = new Bundle();
      args.putString(webUrlKey, url);
      // kept in the intent too: a screen made anew after the process was killed has no statics
      args.putInt(titleResKey, titleRes);

      IntentLauncher.startActivity(context, BingoWebActivity.class, args);
   }

   public WebFragment webFragment;

   @Override public void onBackPressed() {
      goBack();
   }

   // Navigates back inside the web view, or closes the screen when there is no history
   private void goBack(){
      // Relies on createFragment having set webFragment. Before that, this throws a
      // NullPointerException.
      if (webFragment.getBinding().webView.canGoBack()) {
         webFragment.getBinding().webView.goBack();
      } else {
         finish();
      }
   }

   @Override
   public void setupTitle() {
      // The title comes from the intent extra, not the static field. A missing extra yields 0.
      showTitleBar(getIntent().getIntExtra(titleResKey, 0)).setBackClickListener(v -> goBack());
   }

   @Override public Fragment createFragment() {
      webFragment = WebFragment.newInstance();
      webFragment.setArguments(getIntent().getExtras());
      return webFragment;
   }
}
