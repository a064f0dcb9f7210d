/*
 * Dispatches checked-state changes by kind to one of three owners. Kind 0 forwards to CardView.f,
 * kind 1 writes the new state into the filter view model and republishes it, and any other kind
 * shows a confirmation popup on a notification settings screen. target is cast on every call, so
 * it must match the kind given.
 */
package listeners;

import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;

import com.adyen.checkout.card.CardView;
import com.app.tgtg.R;
import com.app.tgtg.activities.filter.FilterActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity;

import app.checkout2.ConfirmPopupBuilder;

import filter.FilterViewModel;

import notifications.PushCancelAction;
import notifications.PushConfirmAction;
import notifications.PushDismissAction;

public final class SharedCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public SharedCheckedChangeListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0: {
                CardView.f((CardView)target, button, isChecked);
                break;
            }
            case 1: {
                final FilterActivity activity = (FilterActivity) target;
                final FilterViewModel viewModel = activity.getViewModel();
                viewModel.filterOptions.enabled = isChecked;
                ((MutableLiveData)viewModel.filterOptionsData.getValue()).setValue(viewModel.filterOptions);
                break;
            }
            default: {
                final NotificationSettingsActivity activity = (NotificationSettingsActivity) target;
                // isPressed is true only while the user is touching the switch, so a programmatic
                // setChecked does not open the popup.
                if (button.isPressed()) {
                    // Set before the popup is built, so it is already true when any of the three
                    // actions runs.
                    activity.pushToggled = true;
                    final ConfirmPopupBuilder confirmPopupBuilder = new ConfirmPopupBuilder((android.content.Context)activity);
                    confirmPopupBuilder.title = null;
                    confirmPopupBuilder.setDescriptionRes(R.string.notification_settings_push_notifications_body);
                    confirmPopupBuilder.setPositiveButtonRes(R.string.notification_settings_push_notifications_confirm_button);
                    confirmPopupBuilder.positiveAction = new PushConfirmAction(activity);
                    confirmPopupBuilder.setNegativeButtonRes(R.string.notification_settings_push_notifications_cancel_button);
                    confirmPopupBuilder.negativeAction = new PushCancelAction(activity);
                    confirmPopupBuilder.dismissAction = new PushDismissAction(activity);
                    confirmPopupBuilder.build();
                    break;
                }
                // A change the user did not press does nothing here.
                break;
            }
        }
    }
}
