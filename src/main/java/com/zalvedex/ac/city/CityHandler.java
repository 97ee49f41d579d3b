/*
 * Runs when CityLoader sends message 0, reading no message contents. It copies popup.cities into
 * filteredCities, sets a new CityAdapter on the list, and shows a toast if nothing ended up
 * listed.
 */
package com.zalvedex.ac.city;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvedex.vo.HuihengduoCity;

import java.util.Iterator;

final class CityHandler extends Handler {
	
	final CityPopup popup;

    CityHandler(CityPopup popup)
    {
    	this.popup = popup;
    }

    public final void handleMessage(Message message)
    {
        if(popup.cities != null)
        {
            // Clearing first keeps a second message from doubling the list.
            popup.filteredCities.clear();
            Iterator iterator = popup.cities.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                HuihengduoCity huihengduoCity = (HuihengduoCity)iterator.next();
                popup.filteredCities.add(huihengduoCity);
            } while(true);
            // A fresh adapter is set rather than notifying the old one, so the list reads the new
            // size through getCount.
            popup.cityList.setAdapter(new CityAdapter(popup));
        }
        // Warns when nothing is listed, both when loading failed and when the list came back
        // empty.
        if(popup.filteredCities.size() <= 0)
            Toast.makeText(popup.context, "亲，你的手机网络似乎出问题！", Toast.LENGTH_LONG).show();
    }
}
