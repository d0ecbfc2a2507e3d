/*
 * Hosts a three-page swiping screen (exam list, guidelines, settings) with a bottom bar and a
 * toolbar search, and starts subscription purchases through a Play Billing client. onCreate builds
 * the billing client and tries to bind the billing service, sending the setup outcome to a
 * SubscriptionQueryListener. It then wires the toolbar, anonymous Firebase sign-in, the ViewPager2
 * and the bottom bar so that page changes, bar taps and the toolbar title stay in step.
 * launchBillingFlow turns one SkuDetails into FlowParams and a request Bundle, runs a purchase or
 * query callable with a 5 second limit, and opens ProxyBillingActivity with the returned buy
 * intent; its failures are logged on the client and most are also passed to
 * notifyPurchasesUpdated. The fragment fields are set both by the pager adapter and by
 * onAttachFragment, and back handling, purchase refresh and search filtering read them.
 */
package com.js.mini.eyeexamapp;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.jallato.NoOpPageTransformer;
import app.exam2.ExamListFragment;
import app.exam2.GuidelinesFragment;
import app.exam2.SettingsFragment;
import app.exam2.SubscriptionFragment;
import app.listeners.BackButtonListener;
import app.listeners.BaseToolbarActivity;
import app.listeners.DialogDismissFinishListener;
import app.listeners.PurchaseResultListener;
import app.listeners.RateDialogNeverListener;
import app.listeners.RateDialogRateListener;
import app.listeners.SubscriptionQueryListener;
import app.listeners.ToggleListLayoutListener;
import app.task.BillingClientBase;
import app.task.BillingClientImpl;
import app.task.BillingConfig;
import app.task.BillingListener;
import app.task.BillingResult;
import app.task.FlowParams;
import app.task.HelperFragment;
import app.task.PinViewFragment;
import app.task.PurchaseCallable;
import app.task.QueryCallable;
import app.task.ResultFactory;
import bottombar.ItemSelectedListener;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.js.mini.ExamApp;
import signin.PairHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import me.ibrahimsn.lib.SmoothBottomBar;

public class ExamsListActivity extends BaseToolbarActivity {

  public static final int DEFAULT_FLAGS;

  /**
   * Null until onCreateOptionsMenu runs, which is why onBackPressed checks it before use.
   */
  public SearchView searchView;
  public ViewPager2 pager;
  public ExamListFragment examsFragment;
  public SettingsFragment settingsFragment;
  public GuidelinesFragment guidelinesFragment;
  public Toolbar toolbar2;
  /**
   * Both menu items stay null until the menu is inflated, so onPageSelected guards each use.
   */
  public MenuItem searchMenuItem;
  public MenuItem expandCollapseMenuItem;
  public SmoothBottomBar bottomBar;
  public FirebaseUser currentUser;

  public String priceUsd499 = "USD 4.99";
  public String priceUsd1299 = "USD 12.99";
  public String priceUsd1999 = "USD 19.99";
  public String priceUsd3499 = "USD 34.99";

  public Purchase purchaseA;
  public Purchase purchaseB;
  public Purchase purchaseC;
  public Purchase purchaseD;
  public SkuDetails basicSku;
  public SkuDetails standardSku;
  public SkuDetails premiumSku;
  public SkuDetails selectedSku;
  /**
   * Created in onCreate as a BillingClientImpl; launchBillingFlow casts it back to that class, so
   * any other BillingClientBase subtype would fail there with a ClassCastException.
   */
  public BillingClientBase billingClient;
  public BillingListener billingListener = new BillingListener() {};

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * Redraws premium state on the settings page and, while the premium screen is shown as a
   * SubscriptionFragment dialog, that dialog's buttons; it does nothing until the settings
   * fragment exists.
   */
  public void refreshPurchases() {
    if (settingsFragment != null) {
      settingsFragment.updatePremiumViews();
      // instanceof is false for a null dialog fragment, so no separate null check is needed before
      // the cast.
      if (settingsFragment.premiumShown && settingsFragment.getDialogFragment() instanceof SubscriptionFragment) {
        ((SubscriptionFragment) settingsFragment.getDialogFragment()).updateButtonStates();
      }
    }
  }

  /**
   * Starts the purchase for one SKU. A null SKU only shows a toast and never reaches the client;
   * otherwise the result is reported either by opening the purchase screen or through the client's
   * log and notify calls.
   */
  public void launchBillingFlow(SkuDetails sku) {
    if (sku == null) {
      Toast.makeText(this, getResources().getString(R.string.error_cant_make_subscription), Toast.LENGTH_LONG).show();
      return;
    }
    // Build and validate the flow parameters
    FlowParams.UpdateParams.Builder updateParamsBuilder = new FlowParams.UpdateParams.Builder();
    // Setting this lets the check below pass even though no old purchase token or external
    // transaction id is supplied; without it a plain new purchase would throw
    // IllegalArgumentException.
    updateParamsBuilder.skipOldPurchaseCheck = true;
    ArrayList<SkuDetails> skuList = new ArrayList<>();
    skuList.add(sku);
    // The list holds exactly the given SKU, so hasSkus is true at this point.
    boolean hasSkus = !skuList.isEmpty();
    if (!hasSkus) {
      throw new IllegalArgumentException("Details of the products must be provided.");
    }
    if (!hasSkus) {
      throw null;
    }
    if (skuList.contains(null)) {
      throw new IllegalArgumentException("SKU cannot be null.");
    }
    // The consistency checks only run for more than one SKU: every SKU must share the first one's
    // type and d() value unless either side has type "play_pass_subs". With the single SKU built
    // above they are skipped.
    if (skuList.size() > 1) {
      SkuDetails first = skuList.get(0);
      String firstType = first.getType();
      int size = skuList.size();
      for (int i = 0; i < size; i++) {
        SkuDetails other = skuList.get(i);
        if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
            && !firstType.equals(other.getType())) {
          throw new IllegalArgumentException("SKUs should have the same type.");
        }
      }
      String firstPackage = first.d();
      int size2 = skuList.size();
      for (int i = 0; i < size2; i++) {
        SkuDetails other = skuList.get(i);
        if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
            && !firstPackage.equals(other.d())) {
          throw new IllegalArgumentException("All SKUs must have the same package name.");
        }
      }
    }
    FlowParams flowParams = new FlowParams();
    // True when the first SKU's d() string is non-empty. It later counts as an extra parameter, so
    // such a SKU requires client.extraParamsSupported.
    flowParams.hasPackageName = hasSkus && !skuList.get(0).d().isEmpty();
    flowParams.accountId = null;
    flowParams.profileId = null;
    Objects.requireNonNull(updateParamsBuilder);
    boolean hasOldPurchase;
    if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
      hasOldPurchase = false;
    } else {
      hasOldPurchase = true;
    }
    boolean hasExternalTransaction = !TextUtils.isEmpty(null);
    if (hasOldPurchase && hasExternalTransaction) {
      throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
    }
    if (!updateParamsBuilder.skipOldPurchaseCheck && !hasOldPurchase && !hasExternalTransaction) {
      throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
    }
    // No old token, proration mode 0 and no external id, so none of the replacement keys are later
    // written to the request bundle.
    FlowParams.UpdateParams updateParams = new FlowParams.UpdateParams();
    updateParams.oldPurchaseToken = null;
    updateParams.prorationMode = 0;
    updateParams.externalTransactionId = null;
    flowParams.updateParams = updateParams;
    flowParams.skuDetailsList = new ArrayList<>(skuList);
    flowParams.offerPersonalized = false;
    flowParams.productParamsList = zzai.zzk();

    // Launch the purchase through the billing service
    BillingClientImpl client = (BillingClientImpl) billingClient;
    // A purchase can only start when the client has a purchases receiver with a listener.
    // Otherwise a LISTENER_MISSING failure is only logged, and no result reaches
    // notifyPurchasesUpdated.
    if (client.purchasesReceiver != null && client.purchasesReceiver.listener != null) {
      BillingResult result;
      zzga logEntry;
      // When the service is not ready, SERVICE_DISCONNECTED is logged and notified at the end of
      // this branch.
      if (!client.isReady()) {
        result = PinViewFragment.SERVICE_DISCONNECTED;
        logEntry = ResultFactory.failure(2, 2, result);
      } else {
        ArrayList<SkuDetails> skus = new ArrayList<>();
        skus.addAll(flowParams.skuDetailsList);
        List productParamsList = flowParams.productParamsList;
        SkuDetails firstSku = (SkuDetails) zzan.zza(skus, null);
        FlowParams.ProductParams firstProduct = (FlowParams.ProductParams) zzan.zza(productParamsList, null);
        if (firstSku == null) {
          Objects.requireNonNull(firstProduct);
          throw null;
        }
        String skuId = firstSku.getSku();
        String skuType = firstSku.getType();
        // Only "subs" SKUs need subscriptionsSupported; any other type passes. A refused
        // subscription falls through to the SUBSCRIPTIONS_UNSUPPORTED report below.
        if (!skuType.equals("subs") || client.subscriptionsSupported) {
          FlowParams.UpdateParams currentUpdate;
          boolean hasExtraParams;
          // hasExtraParams is true if any of these is set: account id, profile id, external
          // transaction id, non-zero proration, hasPackageName or a personalized offer. With the
          // inputs built above only hasPackageName can set it; for example, a SKU with a non-empty
          // d() value makes it true.
          if (flowParams.accountId == null && flowParams.profileId == null
              && (currentUpdate = flowParams.updateParams).externalTransactionId == null
              && currentUpdate.prorationMode == 0 && !flowParams.hasPackageName && !flowParams.offerPersonalized) {
            hasExtraParams = false;
          } else {
            hasExtraParams = true;
          }
          int errorCode;
          BillingResult error;
          // The capability checks run in order (extra params, multi-item, then product details).
          // The first one that fails picks errorCode and error, which are logged and notified
          // after the chain.
          if (hasExtraParams && !client.extraParamsSupported) {
            zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
            errorCode = 18;
            error = PinViewFragment.EXTRA_PARAMS_UNSUPPORTED;
          } else if (skus.size() > 1 && !client.multiItemSupported) {
            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
            errorCode = 19;
            error = PinViewFragment.MULTI_ITEM_UNSUPPORTED;
          } else {
            if (productParamsList.isEmpty() || client.productDetailsSupported) {
              int requestLogCode;
              Callable callable;
              // With extra-param support, a PurchaseCallable gets the full bundle and request log
              // code 78. Without it, a QueryCallable gets only the SKU id and type, with log code
              // 80.
              if (client.extraParamsSupported) {
                boolean pendingPurchases = client.pendingPurchasesEnabled;
                Objects.requireNonNull(client.config);
                Objects.requireNonNull(client.config);
                boolean alternativeBilling = client.alternativeBillingEnabled;
                String libraryVersion = client.libraryVersion;
                // The library version is always sent; each optional key below is added only when
                // its value is set, so the service sees absent rather than empty entries.
                Bundle bundle = new Bundle();
                bundle.putString("playBillingLibraryVersion", libraryVersion);
                int prorationMode = flowParams.updateParams.prorationMode;
                if (prorationMode != 0) {
                  bundle.putInt("prorationMode", prorationMode);
                }
                if (!TextUtils.isEmpty(flowParams.accountId)) {
                  bundle.putString("accountId", flowParams.accountId);
                }
                if (!TextUtils.isEmpty(flowParams.profileId)) {
                  bundle.putString("obfuscatedProfileId", flowParams.profileId);
                }
                if (flowParams.offerPersonalized) {
                  bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                }
                if (!TextUtils.isEmpty(null)) {
                  bundle.putStringArrayList("skusToReplace",
                      new ArrayList<>(Arrays.asList(new String[]{null})));
                }
                if (!TextUtils.isEmpty(flowParams.updateParams.oldPurchaseToken)) {
                  bundle.putString("oldSkuPurchaseToken", flowParams.updateParams.oldPurchaseToken);
                }
                if (!TextUtils.isEmpty(null)) {
                  bundle.putString("oldSkuPurchaseId", null);
                }
                if (!TextUtils.isEmpty(flowParams.updateParams.externalTransactionId)) {
                  bundle.putString("originalExternalTransactionId", flowParams.updateParams.externalTransactionId);
                }
                if (!TextUtils.isEmpty(null)) {
                  bundle.putString("paymentsPurchaseParams", null);
                }
                if (pendingPurchases) {
                  bundle.putBoolean("enablePendingPurchases", true);
                }
                if (alternativeBilling) {
                  bundle.putBoolean("enableAlternativeBilling", true);
                }
                boolean hasSkuPackage;
                ArrayList<String> additionalSkus;
                ArrayList<String> additionalSkuTypes;
                // Each per-SKU list except the tokens list gets one entry per SKU, even a blank
                // one. A list is added only if at least one entry is non-empty or non-zero, so
                // positions still line up with skus. For example, with two SKUs where only the
                // second has offer_id "x", SKU_OFFER_ID_LIST is ["", "x"]. skuDetailsTokens keeps
                // only non-empty tokens and can be shorter.
                if (!skus.isEmpty()) {
                  ArrayList<String> detailsTokens = new ArrayList<>();
                  ArrayList<String> offerTokens = new ArrayList<>();
                  ArrayList<String> offerIds = new ArrayList<>();
                  ArrayList<Integer> offerTypes = new ArrayList<>();
                  ArrayList<String> docIds = new ArrayList<>();
                  boolean hasOfferTokens = false;
                  boolean hasOfferIds = false;
                  boolean hasOfferTypes = false;
                  boolean hasDocIds = false;
                  for (SkuDetails details : skus) {
                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                      detailsTokens.add(details.b.optString("skuDetailsToken"));
                    }
                    // The offer token is read from offerIdToken first, then from offer_id_token
                    // when that key is empty.
                    String offerToken = details.b.optString("offerIdToken");
                    if (offerToken.isEmpty()) {
                      offerToken = details.b.optString("offer_id_token");
                    }
                    String offerId = details.b.optString("offer_id");
                    int offerType = details.b.optInt("offer_type");
                    String docId = details.b.optString("serializedDocid");
                    offerTokens.add(offerToken);
                    hasOfferTokens |= !TextUtils.isEmpty(offerToken);
                    offerIds.add(offerId);
                    hasOfferIds |= !TextUtils.isEmpty(offerId);
                    offerTypes.add(Integer.valueOf(offerType));
                    hasOfferTypes |= offerType != 0;
                    hasDocIds |= !TextUtils.isEmpty(docId);
                    docIds.add(docId);
                  }
                  if (!detailsTokens.isEmpty()) {
                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                  }
                  if (hasOfferTokens) {
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                  }
                  if (hasOfferIds) {
                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                  }
                  if (hasOfferTypes) {
                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                  }
                  if (hasDocIds) {
                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                  }
                  // The first SKU travels separately as skuId, so only SKUs after it go into
                  // additionalSkus and additionalSkuTypes. With one SKU neither key is set.
                  int size = skus.size();
                  hasSkuPackage = true;
                  if (size > 1) {
                    additionalSkus = new ArrayList<>(skus.size() - 1);
                    additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                    for (int i = 1; i < skus.size(); i++) {
                      additionalSkus.add(skus.get(i).getSku());
                      additionalSkuTypes.add(skus.get(i).getType());
                    }
                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                  }
                } else {
                  hasSkuPackage = true;
                  additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                  additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                  ArrayList<String> detailsTokens = new ArrayList<>();
                  ArrayList<String> offerTokens = new ArrayList<>();
                  ArrayList<String> docIds = new ArrayList<>();
                  if (productParamsList.size() > 0) {
                    Objects.requireNonNull((FlowParams.ProductParams) productParamsList.get(0));
                    throw null;
                  }
                  bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                  if (!detailsTokens.isEmpty()) {
                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                  }
                  if (!docIds.isEmpty()) {
                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                  }
                  if (!additionalSkus.isEmpty()) {
                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                  }
                }
                // An offer-token list that the client cannot handle stops the launch before any
                // request is sent: OFFER_TOKENS_UNSUPPORTED is logged and notified.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokensSupported) {
                  BillingResult unsupported = PinViewFragment.OFFER_TOKENS_UNSUPPORTED;
                  client.logFailure(ResultFactory.failure(21, 2, unsupported));
                  client.notifyPurchasesUpdated(unsupported);
                  return;
                }
                // Without a non-empty d() value on the first SKU, hasSkuPackage turns false, which
                // rules out the 15 choice for apiVersion below.
                if (!TextUtils.isEmpty(firstSku.d())) {
                  bundle.putString("skuPackageName", firstSku.d());
                } else {
                  if (firstProduct != null) {
                    throw null;
                  }
                  hasSkuPackage = false;
                }
                if (!TextUtils.isEmpty(null)) {
                  bundle.putString("accountName", null);
                }
                // Reads this activity's own launch intent. A PROXY_PACKAGE extra adds the proxy's
                // name and installed versionName to the bundle; an uninstalled proxy is recorded
                // as "package not found" instead of aborting the launch.
                Intent intent = getIntent();
                if (intent == null) {
                  zzb.zzk("BillingClient", "Activity's intent is null.");
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                  String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                  bundle.putString("proxyPackage", proxyPackage);
                  try {
                    bundle.putString("proxyPackageVersion",
                        client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                  } catch (PackageManager.NameNotFoundException e) {
                    bundle.putString("proxyPackageVersion", "package not found");
                  }
                }
                // The first true condition wins: product-details support with product params gives
                // 17, package-name support with hasSkuPackage gives 15, pending purchases gives 9,
                // otherwise 6. For example, packageNameSupported with a SKU whose d() is non-empty
                // gives 15.
                int apiVersion = client.productDetailsSupported && !productParamsList.isEmpty() ? 17
                    : client.packageNameSupported && hasSkuPackage ? 15
                    : client.pendingPurchasesEnabled ? 9 : 6;
                requestLogCode = 78;
                callable = new PurchaseCallable(client, apiVersion, skuId, skuType, flowParams, bundle);
              } else {
                requestLogCode = 80;
                callable = new QueryCallable(client, skuId, skuType);
              }
              // A null future means the callable was never submitted; that case is reported as
              // SERVICE_DISCONNECTED below.
              Future future = client.executeAsync(callable, 5000L, null, client.handler);
              // Only the success path breaks out of this block; every other path reports a failure
              // and returns inside it.
              launch:
              {
                int failureCode;
                BillingResult failure;
                try {
                  if (future == null) {
                    BillingResult disconnected = PinViewFragment.SERVICE_DISCONNECTED;
                    client.logFailure(ResultFactory.failure(25, 2, disconnected));
                    client.notifyPurchasesUpdated(disconnected);
                    return;
                  }
                  // Blocks for at most 5000 ms; a slower reply lands in the TimeoutException
                  // handler.
                  Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                  int responseCode = zzb.zzb(response, "BillingClient");
                  String debugMessage = zzb.zzg(response, "BillingClient");
                  // A non-zero response code becomes a BillingResult built from the code and debug
                  // message. It is logged with 23 when a response bundle exists, otherwise with
                  // the request code 78 or 80.
                  if (responseCode != 0) {
                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                    BillingResult responseError = PinViewFragment.create(responseCode, debugMessage);
                    client.logFailure(ResultFactory.failure(response != null ? 23 : requestLogCode, 2, responseError));
                    client.notifyPurchasesUpdated(responseError);
                    return;
                  }
                  // On success the PendingIntent from BUY_INTENT is handed to
                  // ProxyBillingActivity, started from this activity. The purchase outcome is not
                  // returned here.
                  Intent proxyIntent = new Intent(this, ProxyBillingActivity.class);
                  proxyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                  startActivity(proxyIntent);
                  break launch;
                } catch (TimeoutException | CancellationException e) {
                  zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                  failureCode = 4;
                  failure = PinViewFragment.TIMEOUT;
                } catch (Exception e) {
                  zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                  failureCode = 5;
                  failure = PinViewFragment.SERVICE_DISCONNECTED;
                }
                client.logFailure(ResultFactory.failure(failureCode, 2, failure));
                client.notifyPurchasesUpdated(failure);
                return;
              }
              BillingResult launched = PinViewFragment.OK;
              return;
            }
            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
            errorCode = 20;
            error = PinViewFragment.PRODUCT_DETAILS_UNSUPPORTED;
          }
          client.logFailure(ResultFactory.failure(errorCode, 2, error));
          client.notifyPurchasesUpdated(error);
          return;
        }
        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
        result = PinViewFragment.SUBSCRIPTIONS_UNSUPPORTED;
        logEntry = ResultFactory.failure(9, 2, result);
      }
      client.logFailure(logEntry);
      client.notifyPurchasesUpdated(result);
    } else {
      client.logFailure(ResultFactory.failure(12, 2, PinViewFragment.LISTENER_MISSING));
    }
  }


  /**
   * apply() updates the in-memory preferences at once and writes to disk in the background, so
   * later reads of full_access see the new value immediately.
   */
  public void setFullAccess(boolean fullAccess) {
    SharedPreferences.Editor edit = ExamApp.instance.preferences.edit();
    edit.putBoolean("full_access", fullAccess);
    edit.apply();
  }


  /**
   * An expanded search view takes priority and only loses focus. On the first page the user leaves
   * or gets the rating dialog. On other pages an open premium screen is closed first; otherwise
   * the pager moves back one page.
   */
  @Override
  public void onBackPressed() {
    if (searchView == null || searchView.isIconified()) {
      if (pager.getCurrentItem() == 0) {
        // On the first page, ask for a rating before leaving unless the user declined it
        if (getApplication() == null || !ExamApp.instance.preferences.getBoolean("show_rate_dialog", true)) {
          super.onBackPressed();
        } else {
          AlertDialog.Builder dialog = new AlertDialog.Builder(this);
          dialog.setTitle(R.string.rate_us);
          dialog.setMessage(R.string.please_support_us);
          dialog.setPositiveButton(R.string.rate, new RateDialogRateListener(this));
          dialog.setNeutralButton(R.string.dont_ask_again, new RateDialogNeverListener(this));
          dialog.setNegativeButton(R.string.next_time, new DialogDismissFinishListener(this));
          dialog.create();
          dialog.show();
        }
      } else if (!settingsFragment.premiumShown) {
        // Otherwise, select the previous page.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
      } else {
        // Popping the back stack removes the premium screen. The flag, title and up arrow are
        // reset to match what onPageSelected shows for page 2 without premium.
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack();
        settingsFragment.premiumShown = false;
        getSupportActionBar().setTitle(getString(R.string.settings));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      }
    } else {
      searchView.clearFocus();
    }
  }

  /**
   * The order matters: billing setup first, then the toolbar (which getSupportActionBar later
   * depends on), sign-in, the pager and finally the bottom bar.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list_exams);

    ExamApp app = ExamApp.instance;
    // Starts at 1 and is replaced by 39, 40 or 41 depending on which check fails. If a service
    // resolves but has no serviceInfo, the failure is logged with 1.
    int setupErrorCode = 1;
    BillingConfig config = new BillingConfig(true, false, null);
    PurchaseResultListener purchaseListener = new PurchaseResultListener(this);
    if (app == null) {
      throw new IllegalArgumentException("Please provide a valid Context.");
    }
    BillingClientImpl client = new BillingClientImpl(config, app, purchaseListener);
    billingClient = client;
    SubscriptionQueryListener setupListener = new SubscriptionQueryListener(this);

    // Connect to the billing service
    startConnection:
    {
      BillingResult billingResult;
      // Per the log messages, connectionState 1 means a connection is in progress and 3 means the
      // client is closed; both outcomes are reported to setupListener without binding.
      if (!client.isReady()) {
        if (client.connectionState == 1) {
          zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
          billingResult = PinViewFragment.CONNECTION_IN_PROGRESS;
          client.logFailure(ResultFactory.failure(37, 6, billingResult));
          setupListener.onBillingResult(billingResult);
        } else if (client.connectionState != 3) {
          // The state is marked as connecting before binding and reset to 0 on any failure below,
          // so a later attempt can start again.
          client.connectionState = 1;
          zzb.zzj("BillingClient", "Starting in-app billing setup.");
          client.serviceConnection = new HelperFragment(client, setupListener);

          // The bind intent is limited to the com.android.vending package. Only the first resolved
          // service is used, and it must belong to that package with a class name.
          Intent service = new Intent("com.android.vending.billing.InAppBillingService.BIND");
          service.setPackage("com.android.vending");
          List<ResolveInfo> intentServices = client.context.getPackageManager().queryIntentServices(service, 0);
          if (intentServices != null && !intentServices.isEmpty()) {
            ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
            if (serviceInfo != null) {
              String packageName = serviceInfo.packageName;
              String className = serviceInfo.name;
              if ("com.android.vending".equals(packageName) && className != null) {
                ComponentName componentName = new ComponentName(packageName, className);
                Intent serviceIntent = new Intent(service);
                serviceIntent.setComponent(componentName);
                serviceIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                if (client.context.bindService(serviceIntent, client.serviceConnection, 1)) {
                  zzb.zzj("BillingClient", "Service was bonded successfully.");
                  // A successful bind leaves the block without reporting; the connection callbacks
                  // go to the HelperFragment built with setupListener.
                  break startConnection;
                }
                zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                setupErrorCode = 39;
              } else {
                zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                setupErrorCode = 40;
              }
            }
          } else {
            setupErrorCode = 41;
          }
          client.connectionState = 0;
          zzb.zzj("BillingClient", "Billing service unavailable on device.");
          billingResult = PinViewFragment.SERVICE_UNAVAILABLE;
          client.logFailure(ResultFactory.failure(setupErrorCode, 6, billingResult));
          setupListener.onBillingResult(billingResult);
        } else {
          zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
          billingResult = PinViewFragment.SERVICE_DISCONNECTED;
          client.logFailure(ResultFactory.failure(38, 6, billingResult));
          setupListener.onBillingResult(billingResult);
        }
      } else {
        // An already connected client logs success and passes OK straight to setupListener.
        zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
        client.logSuccess(ResultFactory.success(6));
        billingResult = PinViewFragment.OK;
        setupListener.onBillingResult(billingResult);
      }
    }

    toolbar2 = findViewById(R.id.toolbar);
    getDelegate().setSupportActionBar(toolbar2);

    // Set toolbar title/app subtitle
    toolbar2.setTitleTextColor(getResources().getColor(android.R.color.black));
    toolbar2.setSubtitleTextColor(getResources().getColor(android.R.color.black));
    toolbar2.setTitle("Eye exam application");

    toolbar2.setNavigationOnClickListener(new BackButtonListener(this));

    // Anonymous sign-in runs only when the app is not signed in; the completion listener is tied
    // to this activity's lifecycle and handled by PairHolder.
    if (!ExamApp.instance.isSignedIn()) {
      FirebaseAuth auth = FirebaseAuth.getInstance();
      auth.signInAnonymously().addOnCompleteListener(this, new PairHolder(this, auth));
    }

    pager = findViewById(R.id.pager);
    // With three pages, a limit of 3 keeps all of them attached once laid out, so the fragment
    // fields get filled without the user visiting each page.
    pager.setOffscreenPageLimit(3);
    ExamsPagerAdapter pagerAdapter = new ExamsPagerAdapter(this);
    pager.setAdapter(pagerAdapter);
    pager.setPageTransformer(new NoOpPageTransformer());
    pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        switch (position) {
          case 0:
            if (searchMenuItem != null)
              searchMenuItem.setVisible(true);
            if (expandCollapseMenuItem != null)
              expandCollapseMenuItem.setVisible(true);

            bottomBar.setItemActiveIndex(0);
            getSupportActionBar().setTitle(R.string.optometry);
            break;
          case 1:
            if (searchMenuItem != null)
              searchMenuItem.setVisible(false);
            if (expandCollapseMenuItem != null)
              expandCollapseMenuItem.setVisible(false);

            bottomBar.setItemActiveIndex(1);
            getSupportActionBar().setTitle(R.string.guidelines);
            break;
          case 2:
            if (searchMenuItem != null)
              searchMenuItem.setVisible(false);
            if (expandCollapseMenuItem != null)
              expandCollapseMenuItem.setVisible(false);

            bottomBar.setItemActiveIndex(2);
            if (settingsFragment != null && settingsFragment.premiumShown) {
              getSupportActionBar().setTitle(getString(R.string.premium_access));
              getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
              getSupportActionBar().setTitle(getString(R.string.settings));
              getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            break;
        }
      }
    });

    bottomBar = findViewById(R.id.bottomBar);

    // A tap moves the pager, and the resulting onPageSelected sets the bar index back to the same
    // position, so the two stay consistent.
    bottomBar.setOnItemSelectedListener(new ItemSelectedListener() {
      @Override public boolean onItemSelected(int position) {
        pager.setCurrentItem(position);
        return false;
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.list_act_menu, menu);
    searchMenuItem = menu.findItem(R.id.action_search);
    // The menu must declare the appcompat SearchView as this item's action view, or the cast
    // fails.
    searchView = (SearchView) searchMenuItem.getActionView();

    // Remove the left margin of the search field
    LinearLayout searchEditFrame = searchView.findViewById(R.id.search_edit_frame);
    ((LinearLayout.LayoutParams) searchEditFrame.getLayoutParams()).leftMargin = 0;

    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

      @Override public boolean onQueryTextSubmit(String query) {
        return false;
      }

      // Filters on every keystroke. The fragment is found by tag "f0", which FragmentStateAdapter
      // gives the item with id 0, here the exam list page. Nothing happens before that page
      // exists.
      @Override public boolean onQueryTextChange(final String newText) {
        ExamListFragment fragment;
        if ((fragment = (ExamListFragment) getSupportFragmentManager()
            .findFragmentByTag("f0")) != null) {
          fragment.dataAdapter.getNameFilter().filter(newText);
        }

        return false;
      }
    });
    expandCollapseMenuItem = menu.findItem(R.id.action_expanded_collapsed);

    // The icon shows the mode the toggle switches to: a collapsed list offers expanded cards, and
    // an expanded list offers the condensed list.
    if (ExamApp.instance.isListCollapsed()) {
      expandCollapseMenuItem.setIcon(R.drawable.ic_switch_expanded_cards);
    } else {
      expandCollapseMenuItem.setIcon(R.drawable.ic_switch_condensed_list);
    }
    expandCollapseMenuItem.setOnMenuItemClickListener(new ToggleListLayoutListener(this));

    return true;
  }

  /**
   * Hides the keyboard directly only when the focused view is an EditText attached to a window.
   * Otherwise it sets the window's soft input mode to always hidden.
   */
  @Override
  public void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    View view = getCurrentFocus();
    if (view != null && view.getWindowToken() != null
        && EditText.class.isAssignableFrom(view.getClass())) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    } else {
      getWindow().setSoftInputMode(
          WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
  }

  /**
   * Pages restored after a recreation skip createFragment, so their fields are set here as well.
   */
  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof ExamListFragment) {
      examsFragment = (ExamListFragment) fragment;
    } else if (fragment instanceof GuidelinesFragment) {
      guidelinesFragment = (GuidelinesFragment) fragment;
    } else if (fragment instanceof SettingsFragment) {
      settingsFragment = (SettingsFragment) fragment;
    }
  }

  /**
   * Positions are fixed: 0 exam list, 1 guidelines, 2 settings. Each new fragment is also stored
   * in the activity's field, so onBackPressed and refreshPurchases reach the current instances.
   */
  public class ExamsPagerAdapter extends FragmentStateAdapter {

    public ExamsPagerAdapter(FragmentActivity fa) {
      super(fa);
    }

    @Override
    public int getItemCount() {
      return 3;
    }

    @Override
    public Fragment createFragment(int i) {

      switch (i) {
        case 0:
          examsFragment = new ExamListFragment();
          return examsFragment;
        case 1:
          guidelinesFragment = new GuidelinesFragment();
          return guidelinesFragment;

        case 2:
          settingsFragment = new SettingsFragment();
          return settingsFragment;
        default:
          // getItemCount returns 3, so only positions 0 to 2 should ever arrive here.
          throw new RuntimeException("Wrong fragment!");
      }
    }
  }

  public interface ActionCallback {
    void openExam(app.model.ExamResult exam);
  }

}
