/*
 * Screen for buying subscriptions inside ExamsListActivity, which owns the product identifiers,
 * price strings, purchase records and launchBillingFlow. onActivityCreated binds four buttons,
 * each launching the billing flow for one product field of the activity. It fills their labels
 * from format strings with the activity's prices and styles each by whether its matching purchase
 * is present. updateButtonStates can be called again to restyle the buttons after purchases
 * change.
 */
package app.exam2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;

import androidx.appcompat.app.AppCompatActivity;

public class SubscriptionFragment extends BaseExamFragment {

    public MaterialButton monthlyButton;
    public MaterialButton quarterlyButton;
    public MaterialButton halfYearlyButton;
    public MaterialButton yearlyButton;
    public ExamsListActivity activity;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws if the host is not an ExamsListActivity; every button and label reads
        // from this field.
        this.activity = (ExamsListActivity) this.getActivity();
        (this.monthlyButton = (MaterialButton) this.getView().findViewById(R.id.subscription_1_month)).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                SubscriptionFragment.this.activity.launchBillingFlow(SubscriptionFragment.this.activity.selectedSku);
            }
        });
        (this.quarterlyButton = (MaterialButton) this.getView().findViewById(R.id.subscription_3_month)).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                SubscriptionFragment.this.activity.launchBillingFlow(SubscriptionFragment.this.activity.premiumSku);
            }
        });
        (this.halfYearlyButton = (MaterialButton) this.getView().findViewById(R.id.subscription_6_month)).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                SubscriptionFragment.this.activity.launchBillingFlow(SubscriptionFragment.this.activity.standardSku);
            }
        });
        (this.yearlyButton = (MaterialButton) this.getView().findViewById(R.id.subscription_12_months)).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                SubscriptionFragment.this.activity.launchBillingFlow(SubscriptionFragment.this.activity.basicSku);
            }
        });
        // Labels are set only here, so later price changes in the activity do not reach them
        // unless this method runs again.
        this.monthlyButton.setText(String.format(this.getResources().getString(R.string._1_month_for_0_99), this.activity.priceUsd499));
        this.quarterlyButton.setText(String.format(this.getResources().getString(R.string._3_months_for_2_49), this.activity.priceUsd1299));
        this.halfYearlyButton.setText(String.format(this.getResources().getString(R.string._6_months_for_3_99), this.activity.priceUsd1999));
        this.yearlyButton.setText(String.format(this.getResources().getString(R.string._1_year_for_6_99), this.activity.priceUsd3499));
        this.updateButtonStates();
        ((AppCompatActivity)this.getActivity()).getSupportActionBar().setTitle(this.getString(R.string.premium_access));
        ((AppCompatActivity)this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Buttons match purchaseA through purchaseD in the same order as above; a non-null purchase
     * marks its button active.
     */
    public void updateButtonStates() {
        this.styleButton(this.monthlyButton, this.activity.purchaseA != null);
        this.styleButton(this.quarterlyButton, this.activity.purchaseB != null);
        this.styleButton(this.halfYearlyButton, this.activity.purchaseC != null);
        this.styleButton(this.yearlyButton, this.activity.purchaseD != null);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        final ExamApp applicationContext = (ExamApp) context.getApplicationContext();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return (ViewGroup) layoutInflater.inflate(R.layout.fra_buy, viewGroup, false);
    }

    /**
     * Active buttons take the primary colour as background and the other resource colour as text;
     * inactive buttons swap the two, so each state is the inverse of the other.
     */
    public final void styleButton(final MaterialButton materialButton, final boolean active) {
        int buttonColor;
        int textColor;
        if (active) {
            buttonColor = this.getResources().getColor(R.color.colorPrimary);
            textColor = this.getResources().getColor(17170443);
        }
        else {
            buttonColor = this.getResources().getColor(17170443);
            textColor = this.getResources().getColor(R.color.colorPrimary);
        }
        materialButton.setBackgroundColor(buttonColor);
        materialButton.setTextColor(textColor);
    }
}
