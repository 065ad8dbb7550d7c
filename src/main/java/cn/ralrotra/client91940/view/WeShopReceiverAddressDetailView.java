/*
 * Shows one receiver from the "ReceiverInfo" extra as labelled rows built in code. Its two buttons
 * get listener classes that are given this view. A handler class gets every activity result. When
 * request 60234 comes back with result 10001, this activity then sets result 10003. The receiver
 * can be swapped through setReceiverInfo, and the text views are exposed so other code can refresh
 * what is shown. Assigning the field does not redraw anything.
 */
package cn.ralrotra.client91940.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActivityResultCallback;
import unnamed.AddressDetailLoadClickListener;
import unnamed.AddressDetailModifyClickListener;
import unnamed.AddressDetailResultHandler;
import unnamed.DisplayUtil;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * One receiver ("ReceiverInfo"): its region, street, name, mobile and post code, with buttons to
 * make it the default one and to change it. After a change it answers 10003, so the list reloads.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout {
    private final BaseActivity activity;
    private final Dialog progressDialog;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Not final, so setReceiverInfo can replace it; the text views keep their old values until
     * someone sets them again.
     */
    private ReceiverInfo receiverInfo;
    private final TextView provinceView;
    private final TextView cityView;
    private final TextView districtView;
    private final TextView addressView;
    private final TextView receiverNameView;
    private final TextView mobileView;
    private final TextView postCodeView;

    public WeShopReceiverAddressDetailView(Context context) {
        super(context);
        activity = (BaseActivity) context;
        setOrientation(VERTICAL);
        int padding = DisplayUtil.dipToPx(context, 12);
        setPadding(padding, padding, padding, padding);
        activity.setHeaderTitle(context.getString(R.string.address_detail_title), null);
        progressDialog = LoadingDialog.create(context);
        // The extra must be present: the constructor reads its fields below with no null check.
        receiverInfo = (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo");
        LinearLayout region = row(R.string.address_region);
        provinceView = text(region);
        cityView = text(region);
        districtView = text(region);
        addressView = text(row(R.string.address_street));
        receiverNameView = text(row(R.string.address_name));
        mobileView = text(row(R.string.address_mobile));
        postCodeView = text(row(R.string.address_postcode));
        button(R.string.address_make_default).setOnClickListener(new AddressDetailLoadClickListener(this));
        button(R.string.address_modify).setOnClickListener(new AddressDetailModifyClickListener(this));
        // Split into at most four parts: "P C D 12 Long Road" shows P, C and D in the region row
        // and "12 Long Road" as the street. Unlike the add form, the street here comes from
        // fullAddress.
        String[] parts = receiverInfo.fullAddress.split(" ", 4);
        // With fewer than four parts, all four views stay blank while name, mobile and post code
        // are still filled.
        if (parts.length == 4) {
            provinceView.setText(parts[0]);
            cityView.setText(parts[1]);
            districtView.setText(parts[2]);
            addressView.setText(parts[3]);
        }
        receiverNameView.setText(receiverInfo.receiverName);
        mobileView.setText(receiverInfo.mobileNumber);
        postCodeView.setText(receiverInfo.postCode);
        // Created once and reused for every result the activity passes on.
        final AddressDetailResultHandler handler = new AddressDetailResultHandler(this);
        activity.setActivityResultCallback(new ActivityResultCallback() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Runs before the check below, so when the handler also sets a result, 10003 is
                // the one set last and the one the caller gets.
                handler.onActivityResult(requestCode, resultCode, data);
                if (requestCode == 60234 && resultCode == 10001)
                    activity.setResult(10003);
            }
        });
    }

    /**
     * Adds a labelled row to this layout; text() then appends value views after the label.
     */
    private LinearLayout row(int label) {
        LinearLayout row = new LinearLayout(getContext());
        TextView title = new TextView(getContext());
        title.setText(label);
        row.addView(title);
        row.setPadding(0, DisplayUtil.dipToPx(getContext(), 8), 0, 0);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView text(LinearLayout row) {
        TextView text = new TextView(getContext());
        text.setPadding(DisplayUtil.dipToPx(getContext(), 8), 0, 0, 0);
        row.addView(text);
        return text;
    }

    /**
     * Buttons are added full width below the rows, in call order.
     */
    private Button button(int label) {
        Button button = new Button(getContext());
        button.setText(label);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * Static accessors let the listener and handler classes reach the private parts of this view.
     */
    public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
        return view.activity;
    }

    public static Dialog getProgressDialog(WeShopReceiverAddressDetailView view) {
        return view.progressDialog;
    }

    public static Handler getUiHandler(WeShopReceiverAddressDetailView view) {
        return view.uiHandler;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) {
        return view.receiverInfo;
    }

    /**
     * Replaces the shown receiver without touching the views.
     */
    public static void setReceiverInfo(WeShopReceiverAddressDetailView view, ReceiverInfo info) {
        view.receiverInfo = info;
    }

    public static TextView getProvinceView(WeShopReceiverAddressDetailView view) {
        return view.provinceView;
    }

    public static TextView getCityView(WeShopReceiverAddressDetailView view) {
        return view.cityView;
    }

    public static TextView getDistrictView(WeShopReceiverAddressDetailView view) {
        return view.districtView;
    }

    public static TextView getAddressView(WeShopReceiverAddressDetailView view) {
        return view.addressView;
    }

    public static TextView getReceiverNameView(WeShopReceiverAddressDetailView view) {
        return view.receiverNameView;
    }

    public static TextView getMobileView(WeShopReceiverAddressDetailView view) {
        return view.mobileView;
    }

    public static TextView getPostCodeView(WeShopReceiverAddressDetailView view) {
        return view.postCodeView;
    }
}
