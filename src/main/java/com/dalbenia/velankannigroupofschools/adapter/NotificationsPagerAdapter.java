/*
 * Supplies the notification tabs to a pager, one fragment per title, and the tab count equals the
 * number of titles. Position 0 gets the general notifications, 1 the attendance ones, and any
 * other position the transport ones, each with the title at that position.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalbenia.velankannigroupofschools.fragment.NotificationCommonFragment;
import com.dalbenia.velankannigroupofschools.model.NotificationsTypeModel;

public class NotificationsPagerAdapter extends FragmentStatePagerAdapter 
{
	
	private String[] titles;
	/**
	 * The default instance is always replaced by the one passed to the constructor.
	 */
	private NotificationsTypeModel notifications = new NotificationsTypeModel();
	
	public NotificationsPagerAdapter(FragmentManager fm, NotificationsTypeModel notifications, String[] titles) {
		super(fm);
		this.titles=titles;
        this.notifications = notifications;
	}

	

	@Override
	public Fragment getItem(int position) {
       	Fragment fragment = null;
       	String title = titles[position];
       	
		 // Every position from 2 up gets the transport list, so any title after the third also
		 // shows transport notifications.
		 if(position==0)
				fragment =  new NotificationCommonFragment(title, notifications.getGeneral());
		 else if(position==1)
				fragment =  new NotificationCommonFragment(title, notifications.getAttendance());
		else
			fragment =  new NotificationCommonFragment(title, notifications.getTransport());
			
		return fragment;
	}
	
	@Override
	public int getCount() {
		return titles.length;
	}

}
