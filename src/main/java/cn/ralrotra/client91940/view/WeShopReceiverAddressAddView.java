/*
 * Builds the receiver form in code and, when modifying, fills it from the incoming ReceiverInfo.
 * The region row and the save button get listeners from other classes that are given this view.
 * Those classes reach the private fields through the static accessors below. One ReceiverInfo is
 * shared by the whole form. For a new address it is a fresh object, and when modifying it is the
 * object from the extra. The region picker's answer writes ids into that object and names into the
 * region row. The view registers itself as the activity's result callback so that answer reaches
 * onActivityResult.
 */
package cn.ralrotra.client91940.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActivityResultCallback;
import unnamed.AddressAddClickListener;
import unnamed.AddressAddClickListener2;
import unnamed.City;
import unnamed.DisplayUtil;
import unnamed.LoadingDialog;
import unnamed.NoOpDialogClickListener;
import unnamed.ReceiverInfo;

/**
 * The form to add a receiver, or to change the one in the "ReceiverInfo" extra when "IsModify" is
 * set: the region row (opens the region picker, whose choice it takes back), street, name, mobile,
 * post code and the default box, then save.
 */
public class WeShopReceiverAddressAddView extends LinearLayout implements ActivityResultCallback {
    /**
     * Public and created once per form, so code outside this class can show and dismiss the same
     * dialog.
     */
    public Dialog progressDialog;
    private final BaseActivity activity;
    /**
     * Bound to the main looper, so work on other threads can post form updates through
     * getUiHandler.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ReceiverInfo receiverInfo;
    private final boolean modify;
    private final TextView provinceView;
    private final TextView cityView;
    private final TextView districtView;
    private final EditText addressEdit;
    private final EditText receiverNameEdit;
    private final EditText mobileEdit;
    private final EditText postCodeEdit;
    private final CheckBox defaultBox;

    public WeShopReceiverAddressAddView(Context context) {
        super(context);
        activity = (BaseActivity) context;
        setOrientation(VERTICAL);
        int padding = DisplayUtil.dipToPx(context, 12);
        setPadding(padding, padding, padding, padding);
        Intent intent = activity.getIntent();
        modify = intent.getBooleanExtra("IsModify", false);
        ReceiverInfo given = (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo");
        // When modifying without the extra, an empty ReceiverInfo is used: the form starts blank
        // while modify stays true.
        receiverInfo = modify && given != null ? given : new ReceiverInfo();
        activity.setHeaderTitle(context.getString(modify ? R.string.address_modify_title : R.string.address_add_title), null);
        progressDialog = LoadingDialog.create(context);

        LinearLayout region = new LinearLayout(context);
        TextView label = new TextView(context);
        label.setText(R.string.address_region);
        region.addView(label);
        // Three value views after the label in one row; their order here is their order on screen.
        provinceView = regionText(region);
        cityView = regionText(region);
        districtView = regionText(region);
        region.setPadding(0, padding, 0, padding);
        region.setOnClickListener(new AddressAddClickListener(this));
        addView(region, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addressEdit = edit(R.string.address_street, InputType.TYPE_CLASS_TEXT);
        receiverNameEdit = edit(R.string.address_name, InputType.TYPE_CLASS_TEXT);
        mobileEdit = edit(R.string.address_mobile, InputType.TYPE_CLASS_PHONE);
        postCodeEdit = edit(R.string.address_postcode, InputType.TYPE_CLASS_NUMBER);
        defaultBox = new CheckBox(context);
        defaultBox.setText(R.string.address_is_default);
        // Ticked for an address that is already the default, or when "IsFirst" is set even though
        // the address is new.
        defaultBox.setChecked(receiverInfo.isDefault || intent.getBooleanExtra("IsFirst", false));
        addView(defaultBox);
        Button save = new Button(context);
        save.setText(R.string.address_save);
        save.setOnClickListener(new AddressAddClickListener2(this));
        addView(save, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (modify) {
            // The limit of 4 keeps spaces inside the last part: "P C D 12 Long Road" gives P, C, D
            // and "12 Long Road". With fewer than four parts the region row stays blank.
            String[] parts = receiverInfo.fullAddress.split(" ", 4);
            if (parts.length == 4) {
                provinceView.setText(parts[0]);
                cityView.setText(parts[1]);
                districtView.setText(parts[2]);
            }
            // The street comes from the address field, not from the fourth part of fullAddress.
            addressEdit.setText(receiverInfo.address);
            receiverNameEdit.setText(receiverInfo.receiverName);
            mobileEdit.setText(receiverInfo.mobileNumber);
            postCodeEdit.setText(receiverInfo.postCode);
        }
        // Registers this view so the region picker's answer reaches onActivityResult below.
        activity.setActivityResultCallback(this);
    }

    private TextView regionText(LinearLayout row) {
        TextView text = new TextView(getContext());
        text.setPadding(DisplayUtil.dipToPx(getContext(), 8), 0, 0, 0);
        row.addView(text);
        return text;
    }

    /**
     * Adds the field to this layout as it is created, so the order of the calls above is the order
     * of the fields on screen.
     */
    private EditText edit(int hint, int type) {
        EditText edit = new EditText(getContext());
        edit.setHint(hint);
        edit.setInputType(type);
        addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /** Takes the province, city and district the region picker returns (10000, "preCity"). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request, result or a missing intent is ignored and leaves the region
        // unchanged.
        if (requestCode != 60234 || resultCode != 10000 || data == null)
            return;
        ArrayList<City> cities = data.getParcelableArrayListExtra("preCity");
        // Exactly three entries are required, in the order province, city, district; any other
        // count is ignored.
        if (cities == null || cities.size() != 3)
            return;
        // The ids go into the shared receiverInfo, while the names only go into the views, so code
        // that saves the form reads ids from receiverInfo.
        receiverInfo.provinceId = cities.get(0).id;
        receiverInfo.cityId = cities.get(1).id;
        receiverInfo.districtId = cities.get(2).id;
        provinceView.setText(cities.get(0).name);
        cityView.setText(cities.get(1).name);
        districtView.setText(cities.get(2).name);
    }

    /**
     * Static accessors let the form's listener classes read and change its private parts.
     */
    public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
        return view.activity;
    }

    public static Handler getUiHandler(WeShopReceiverAddressAddView view) {
        return view.uiHandler;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) {
        return view.receiverInfo;
    }

    public static EditText getAddressEdit(WeShopReceiverAddressAddView view) {
        return view.addressEdit;
    }

    public static EditText getReceiverNameEdit(WeShopReceiverAddressAddView view) {
        return view.receiverNameEdit;
    }

    public static EditText getMobileEdit(WeShopReceiverAddressAddView view) {
        return view.mobileEdit;
    }

    public static EditText getPostCodeEdit(WeShopReceiverAddressAddView view) {
        return view.postCodeEdit;
    }

    public static TextView getProvinceView(WeShopReceiverAddressAddView view) {
        return view.provinceView;
    }

    public static TextView getCityView(WeShopReceiverAddressAddView view) {
        return view.cityView;
    }

    public static TextView getDistrictView(WeShopReceiverAddressAddView view) {
        return view.districtView;
    }

    /**
     * Reads the box at call time, so it reflects the user's latest tick.
     */
    public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
        return view.defaultBox.isChecked();
    }

    public static boolean isModify(WeShopReceiverAddressAddView view) {
        return view.modify;
    }

    /**
     * Shows a titled alert with a single OK button; the view is passed only to its no-op listener.
     */
    public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(message)
                .setNeutralButton(R.string.dialog_ok, new NoOpDialogClickListener(view)).show();
    }
}
