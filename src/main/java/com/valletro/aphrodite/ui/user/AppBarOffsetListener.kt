/*
 * Ties the profile header to the app bar's scroll position. On each offset change, the toolbar
 * background fades in as the bar collapses, and the compact nickname and avatar title appear once
 * the bar is no longer mostly expanded.
 */
package com.valletro.aphrodite.ui.user

import android.view.View
import android.widget.TextView

import com.google.android.material.appbar.AppBarLayout
import com.valletro.aphrodite.R
import com.valletro.aphrodite.common.utils.OnAppBarLayoutOffsetChangeListener
import com.valletro.aphrodite.common.widget.AvatarView

class AppBarOffsetListener(private val activity: NewUserProfileActivity) : OnAppBarLayoutOffsetChangeListener() {
    override fun onOffsetStateChanged(appBarLayout: AppBarLayout) {
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, expandedPercent: Float, collapsedPercent: Float) {
        activity.findViewById<View>(R.id.toolbarBg).alpha = collapsedPercent

        // For example, at 0.9 expanded both title views are gone, and at 0.5 they are visible.
        if (expandedPercent > 0.8F) {
            activity.findViewById<TextView>(R.id.tvNicknameTitle).visibility = View.GONE
            activity.findViewById<AvatarView>(R.id.ivAvatarTitle).visibility = View.GONE

        } else {
            activity.findViewById<TextView>(R.id.tvNicknameTitle).visibility = View.VISIBLE
            activity.findViewById<AvatarView>(R.id.ivAvatarTitle).visibility = View.VISIBLE
        }

    }

}
