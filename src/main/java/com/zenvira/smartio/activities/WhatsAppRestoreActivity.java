package com.zenvira.smartio.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvira.smartio.AppUtils;
import com.brabedor.datatransferapp.filesharing.R;

import z2.WhatsAppChecker;

public class WhatsAppRestoreActivity extends AppCompatActivity {

	public Button installButton;
	public Button restoreButton;
	public TextView statusText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_whats_app_restore);
		installButton = (Button) findViewById(R.id.imageButton1);
		restoreButton = (Button) findViewById(R.id.imageButton);
		statusText = (TextView) findViewById(R.id.textView1);
		RelativeLayout footer = (RelativeLayout) findViewById(R.id.rl_footer);
	}

	@Override
	public void onResume() {
		super.onResume();
		// State is refreshed on every resume, so an install done while away shows up on return.
		updateButtons(WhatsAppChecker.isInstalled(this));
	}

	public void onInstallClicked(View view) {
		String pkg = "com.whatsapp";
		// Install and restore pass the same package to the same helper.
		AppUtils.launchOrInstallApp(this,pkg);
	}

	public void onRestoreClicked(View view) {
		String pkg = "com.whatsapp";
		AppUtils.launchOrInstallApp(this,pkg);
	}

	public void onDiscardClicked(View view) {

	}

	public void onRemindLaterClicked(View view) {

	}

	/**
	 * Restore stays disabled until the app is installed, and the install button is hidden once it
	 * is.
	 */
	public final void updateButtons(boolean isInstalled) {
		if (isInstalled) {
			installButton.setVisibility(View.GONE);
			restoreButton.setEnabled(true);
			statusText.setText(R.string.whats_app_installed_msg);
		} else {
			installButton.setVisibility(View.VISIBLE);
			restoreButton.setEnabled(false);
			statusText.setText(R.string.whats_app_install_msg);
		}
	}
}
