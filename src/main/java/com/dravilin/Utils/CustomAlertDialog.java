/*
 * Builds and shows the app's dialogs through static helpers. The nine-argument showAlert inflates
 * a layout with a title, a message and up to three buttons, and hides any part whose text is null
 * or empty; the shorter overloads all funnel into it. Other helpers show an editable email or
 * mobile prompt that copies typed text into the shared static changevairable, a single-choice
 * filter stored under the "dashboard_sort" key, and a form that validates a name, country code and
 * mobile number before handing a new EmergencyContact to a listener. In the generic and
 * email/mobile dialogs, buttons that run caller listeners carry their Dialog as the view tag.
 */
package com.dravilin.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.app.Tsunami;
import com.dravilin.model.EmergencyContact;

public class CustomAlertDialog {

	/**
	 * Overwritten on every text change in the AlertChangeEmailOrMobile input, so a button listener
	 * can read the current text. The field is shared by all dialogs and keeps its last value after
	 * they close.
	 */
	public static String changevairable = "";

	/**
	 * Receives the filter type chosen in showAlertFilterView, but only when it differs from the
	 * stored one.
	 */
	public interface OnFilerActionLister {
		public void onTypeSubmitted(String type);
	}

	/**
	 * Receives the contact built by AlertAddEmergencyContact once all three fields pass
	 * validation.
	 */
	public interface OnNumberAddListener {
		public void onAddClick(EmergencyContact emergencyContact);
	}

	/**
	 * Uses the app name as the title and shows a single OK button; with a null listener, the
	 * button only dismisses the dialog.
	 */
	public static void showAlert(final Context context, final String message) {
		CustomAlertDialog.showAlert(context, context.getString(R.string.app_name), message, context
				.getResources().getString(R.string.btn_ok), null, null, null);

	}

	/**
	 * Shows a settings button and a cancel button. The settings listener takes the Dialog from the
	 * clicked view's tag, which the general overload sets, and opens this app's details screen
	 * with request code 201. The context must be an Activity, because it is cast to one for
	 * startActivityForResult.
	 */
	public static void showPermissionAlert(final Context context, final String message) {
		CustomAlertDialog.showAlert(context /* calling Activity Reference */,
				context.getResources().getString(R.string.app_name), message,
				context.getResources().getString(R.string.lbl_title_settings),
				context.getResources().getString(R.string.btn_cancel),
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						((Dialog) v.getTag()).dismiss();
						Intent appSettings = new Intent(
								android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						// A "package" scheme URI carrying this app's package name selects which
						// app's details page opens.
						Uri uri = Uri.fromParts("package", context.getPackageName(), null);
						appSettings.setData(uri);
						appSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						((Activity) context).startActivityForResult(appSettings, 201);
					}
				}, null);

	}

	/**
	 * Single-button form: the text fills the first slot, and the listener runs before the dialog
	 * closes.
	 */
	public static void showAlert(final Context context, final String title, final String message,
			final String buttonText, OnClickListener listener) {
		CustomAlertDialog.showAlert(context, title, message, buttonText, null, null, listener,
				null, null);

	}

	/**
	 * Two-button form. It leaves out the third button, so the dialog stays non-cancelable.
	 */
	public static void showAlert(final Context context, final String title, final String message,
			final String firstButtonText, final String SecondbuttonText,
			OnClickListener btn1listener, OnClickListener btn2listener) {

		CustomAlertDialog.showAlert(context, title, message, firstButtonText, SecondbuttonText,
				null, btn1listener, btn2listener, null);
	}

	/**
	 * Base for all other showAlert forms. Each text argument that is null or empty hides its view;
	 * otherwise the text is set. Example: a title, a message, "OK" and "Cancel" with no third text
	 * gives two buttons, and the back key cannot close the dialog, because cancelable is only
	 * turned on when a third button exists.
	 */
	public static void showAlert(final Context context, final String titleText,
			final String message, final String buttonText, final String secondButtonText,
			final String thirdButtonText, OnClickListener btnClickListner,
			OnClickListener secondbtnClickListner, OnClickListener thirdbtnClickListner) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.custom_alert_dialog);
		LinearLayout btnLin = (LinearLayout) dialog.findViewById(R.id.linButtons);
		// Forced horizontal so the visible buttons sit side by side.
		btnLin.setOrientation(LinearLayout.HORIZONTAL);

		TextView lblDialogTitle = (TextView) dialog.findViewById(R.id.lblDialogTitle);
		TextView lblMessage = (TextView) dialog.findViewById(R.id.lblMessage);
		Button btn1 = (Button) dialog.findViewById(R.id.btn1);
		Button btn2 = (Button) dialog.findViewById(R.id.btn2);
		Button btn3 = (Button) dialog.findViewById(R.id.btn3);
		// Starts non-cancelable; only a third button changes that below.
		dialog.setCancelable(false);

		// check for rquired fileds
		if (titleText == null || "".equalsIgnoreCase(titleText)) {
			lblDialogTitle.setVisibility(View.GONE);
		} else {
			lblDialogTitle.setText(titleText);
		}
		if (message == null || "".equalsIgnoreCase(message)) {
			lblMessage.setVisibility(View.GONE);
		} else {
			lblMessage.setText(message);
		}
		if (buttonText == null || "".equalsIgnoreCase(buttonText)) {
			btn1.setVisibility(View.GONE);
		} else {

			btn1.setText(buttonText);
			// The tag lets the caller's listener reach the dialog, as showPermissionAlert does.
			btn1.setTag(dialog);
			btn1.setOnClickListener(new OnClickListener() {

				// Runs the caller's listener first and dismisses afterwards, so the listener still
				// sees the dialog open.
				public void onClick(View v) {
					if (btnClickListner != null) {
						btnClickListner.onClick(v);
					}
					dialog.dismiss();
				}
			});
		}
		if (secondButtonText == null || "".equalsIgnoreCase(secondButtonText)) {
			btn2.setVisibility(View.GONE);
		} else {
			btn2.setText(secondButtonText);
			dialog.findViewById(R.id.viewDividerDialog).setVisibility(View.GONE);
			btn2.setTag(dialog);
			btn2.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					if (secondbtnClickListner != null) {

						secondbtnClickListner.onClick(v);
					}
					dialog.dismiss();
				}
			});
		}
		if (thirdButtonText == null || "".equalsIgnoreCase(thirdButtonText)) {
			btn3.setVisibility(View.GONE);
		} else {
			// A third button makes the dialog cancelable with the back key.
			dialog.setCancelable(true);
			btn3.setText(thirdButtonText);

			btn3.setTag(dialog);
			btn3.setOnClickListener(new OnClickListener() {

				// Unlike the first two buttons, this one dismisses before it calls the listener.
				public void onClick(View v) {
					dialog.dismiss();
					if (thirdbtnClickListner != null) {
						thirdbtnClickListner.onClick(v);
					}
				}
			});
		}

		dialog.show();

	}

	/**
	 * Shows one text field prefilled with initialInputText. A caller listener replaces the default
	 * dismiss entirely, so that listener must close the dialog itself through the Dialog in the
	 * button's tag. Without a listener, the button just dismisses.
	 */
	public static void AlertChangeEmailOrMobile(final Context context, final String titleText,
			final String initialInputText, final String buttonText,
			final String secondButtonText, OnClickListener btnClickListner,
			OnClickListener secondbtnClickListner, boolean isMobile) {
		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.custom_change_email_mobile_dialog);

		final EditText edtName = (EditText) dialog.findViewById(R.id.edtChanheMobileEmail);

		Button btn1 = (Button) dialog.findViewById(R.id.btn1);

		Button btn2 = (Button) dialog.findViewById(R.id.btn2);
		TextView lblDialogTitle = (TextView) dialog.findViewById(R.id.lblchangeDialogTitle);

		if (titleText == null || "".equalsIgnoreCase(titleText)) {
			lblDialogTitle.setVisibility(View.GONE);
		} else {
			lblDialogTitle.setText(titleText);
		}
		// For a mobile number, the field switches to the phone keypad and caps input at 17
		// characters.
		if (isMobile) {
			edtName.setInputType(InputType.TYPE_CLASS_PHONE);
			edtName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(17) });
		}
		edtName.setText(initialInputText);
		// The watcher is attached after the initial text is set, so changevairable only changes
		// once the user edits. Until then it keeps whatever an earlier dialog left in it.
		edtName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				changevairable = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		if (buttonText == null || "".equalsIgnoreCase(buttonText)) {
			btn1.setVisibility(View.GONE);
		} else {
			btn1.setText(buttonText);
			if (btnClickListner != null) {
				btn1.setOnClickListener(btnClickListner);
				btn1.setTag(dialog);

			} else {
				btn1.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						dialog.dismiss();
					}
				});
			}

		}
		if (secondButtonText == null || "".equalsIgnoreCase(secondButtonText)) {
			btn2.setVisibility(View.GONE);
		} else {
			btn2.setText(secondButtonText);
			// Unlike showAlert, this dialog shows the divider when a second button exists.
			dialog.findViewById(R.id.viewDividerDialog).setVisibility(View.VISIBLE);

			if (secondbtnClickListner != null) {
				btn2.setOnClickListener(secondbtnClickListner);
				btn2.setTag(dialog);
			} else {
				btn2.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		}

		dialog.show();
	}

	/**
	 * Reads the stored sort type, defaulting to found, and maps lost, found and all to rows 0, 1
	 * and 2. Any other stored value preselects row 0, while finalType keeps the unknown string.
	 * Example: a stored "all" preselects row 2.
	 */
	public static void showAlertFilterView(final Context context,
			final OnFilerActionLister onFilerActionLister) {

		// A one-element array lets the click listeners, which may only capture effectively final
		// locals, update the chosen type.
		final String[] finalType = new String[1];
		final String[] fildType = context.getResources().getStringArray(R.array.arr_complain_type);

		int selectedType = 1;
		String seletedType = Tsunami.getDataManager().get("dashboard_sort",
				Constants.COMPLAIN_TYPE_FOUND);
		finalType[0] = seletedType;
		if (seletedType.equals(Constants.COMPLAIN_TYPE_LOST)) {
			selectedType = 0;
		} else if (seletedType.equals(Constants.COMPLAIN_TYPE_FOUND)) {
			selectedType = 1;
		} else if (seletedType.equals(Constants.COMPLAIN_TYPE_ALL)) {
			selectedType = 2;
		} else {
			selectedType = 0;
		}

		// Writes the current value back, so the key is set even when only the default was read.
		// This lets the OK button's later lookup, whose default is empty, find it.
		Tsunami.getDataManager().set("dashboard_sort", finalType[0]);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.msg_filter_view)).setSingleChoiceItems(fildType,
				selectedType, new DialogInterface.OnClickListener() {

					// which is the tapped row; every row past 1 maps to all.
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							finalType[0] = Constants.COMPLAIN_TYPE_LOST;

						} else if (which == 1) {
							finalType[0] = Constants.COMPLAIN_TYPE_FOUND;
						} else {
							finalType[0] = Constants.COMPLAIN_TYPE_ALL;

						}

					}
				});

		// Set the action buttons
		builder.setPositiveButton(context.getString(R.string.btn_ok),
				new DialogInterface.OnClickListener() {
					// Calls the listener only when the choice differs from the stored value, so
					// pressing OK on the same row does nothing. This dialog does not store the new
					// choice; it only hands it to the listener.
					public void onClick(DialogInterface dialog, int id) {
						String seletedType = Tsunami.getDataManager().get(
								"dashboard_sort", "");
						if (!finalType[0].equals(seletedType)) {
							onFilerActionLister.onTypeSubmitted(finalType[0]);
						}

					}
				});
		// Cancel has no listener, so it only closes the dialog and leaves the stored value
		// unchanged.
		builder.setNegativeButton(context.getString(R.string.btn_cancel), null);

		// Create and show the AlertDialog
		builder.show();

	}

	/**
	 * Shows a form for name, country code and mobile. The dialog stays open until all three fields
	 * are filled.
	 */
	public static void AlertAddEmergencyContact(final Context mContext,
			final OnNumberAddListener onNumberAddListener) {
		final Dialog dialog = new Dialog(mContext);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.custom_emergency_contact_dialog);

		TextInputLayout tilName = (TextInputLayout) dialog.findViewById(R.id.tilName);
		EditText etName = (EditText) dialog.findViewById(R.id.etName);
		TextInputLayout tilCountryCode = (TextInputLayout) dialog.findViewById(R.id.ietCountryCode);
		final EditText edtCountryCode = (EditText) dialog.findViewById(R.id.edtCountryCode);
		final TextInputLayout tilMobile = (TextInputLayout) dialog.findViewById(R.id.tilMobile);
		final EditText etMobile = (EditText) dialog.findViewById(R.id.etMobile);
		// Pressing Done on the country code moves focus to the mobile field and consumes the
		// action.
		edtCountryCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					etMobile.requestFocus();
					return true;
				}
				return false;
			}
		});
		final Button btn1 = (Button) dialog.findViewById(R.id.btn1);
		Button btn2 = (Button) dialog.findViewById(R.id.btn2);

		AppUtils.addTextChangedListener(etName, tilName);
		AppUtils.addTextChangeListnerToCountryCode(edtCountryCode, tilCountryCode, etMobile,
				tilMobile);
		btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks name, then country code, then mobile, and stops at the first field that
				// is blank after trimming, so one tap shows one error group. A blank country code
				// sets errors on both its own layout and the mobile layout.
				if (TextUtils.isEmpty(etName.getText().toString().trim())) {
					tilName.setError(mContext.getString(R.string.val_please_enter_name));
				} else if (TextUtils.isEmpty(edtCountryCode.getText().toString().trim())) {

					tilCountryCode.setError(mContext.getString(R.string.val_required));
					tilMobile.setError(mContext.getString(R.string.val_country_code_required));

				} else if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
					tilMobile.setError(mContext.getString(R.string.val_please_mobile));

				} else {
					EmergencyContact emergencyContact = new EmergencyContact();
					// The stored mobile is the trimmed country code, a space, and the untrimmed
					// mobile text; "44" and "12345" give "44 12345". The name is stored untrimmed
					// as well.
					emergencyContact.setMobile(edtCountryCode.getText().toString().trim() + " "
							+ etMobile.getText().toString());
					emergencyContact.setName(etName.getText().toString());
					onNumberAddListener.onAddClick(emergencyContact);

					// The listener has already run, so the keyboard is hidden for both fields just
					// before the dialog closes.
					AppUtils.hideKeyboard(dialog.getContext(), etName);
					AppUtils.hideKeyboard(dialog.getContext(), etMobile);
					dialog.dismiss();
				}
			}
		});

		// Cancel hides the keyboard and closes the dialog without calling the listener.
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.hideKeyboard(dialog.getContext(), etName);
				AppUtils.hideKeyboard(dialog.getContext(), etMobile);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

}
