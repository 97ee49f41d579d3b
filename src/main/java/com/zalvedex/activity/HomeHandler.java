/*
 * Handles two messages that the home screen's tasks post to this handler. Message 2 follows a
 * location lookup: it copies the area form into new city, area and community objects in
 * UserSession, retitles the category view, saves the location, shows the located dialog and stops
 * location updates. Message 4100 follows an update check and shows an update prompt whose two
 * buttons hand off to the cancel and confirm listeners.
 */
package com.zalvedex.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.zalvedex.utils.UserSession;
import com.zalvedex.dao.LocationDao;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.HuihengduoComunity;

final class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 2:
            // A null areaForm means the lookup returned nothing, so the message is ignored and the
            // location updates are left as they are.
            if (activity.areaForm != null) {
                HuihengduoCity selectedCity = new HuihengduoCity();
                selectedCity.setId(activity.areaForm.getCity_id());
                selectedCity.setName(activity.areaForm.getCity_name());
                UserSession.city = selectedCity;
                HuihengduoArea selectedArea = new HuihengduoArea();
                selectedArea.setName(activity.areaForm.getArea_name());
                selectedArea.setId(activity.areaForm.getArea_id());
                UserSession.area = selectedArea;
                HuihengduoComunity comunity = new HuihengduoComunity();
                comunity.setName(activity.areaForm.getCommunity_name());
                comunity.setId(Integer.valueOf(activity.areaForm.getCommunity_id()));
                UserSession.community = comunity;
                activity.categoryView.setTitle(comunity.getName());
                // The location is saved as strings: ids pass through String.valueOf, and every
                // value is read back from the UserSession objects just built.
                new LocationDao(activity).saveLocation(String.valueOf(UserSession.city.getId()), UserSession.city.getName(),
                        String.valueOf(UserSession.area.getId()), UserSession.area.getName(), String.valueOf(UserSession.community.getId()),
                        UserSession.community.getName());
                activity.showLocatedDialog();
                // The found flag is set only after the dialog is shown. Updates are disabled only
                // when a location manager exists.
                activity.locationFound = true;
                if (activity.locationManager != null) {
                    activity.locationManager.disableProvider(0);
                    activity.locationManager.removeUpdates(activity);
                }
            }
            break;
        case 4100:
            // Only an update flag equal to "1" shows the prompt; a null model or any other flag
            // shows nothing.
            if (activity.updateModel != null && activity.updateModel.getUpdate().equals("1")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示有新版本");
                builder.setMessage("更新内容有：\n" + activity.updateModel.getDesc());
                builder.setNegativeButton(R.string.action_cance, new HomeUpdateCancelListener(this));
                builder.setPositiveButton(R.string.action_confrim, new HomeUpdateConfirmListener(this));
                builder.create().show();
            }
            break;
        }
    }
}
