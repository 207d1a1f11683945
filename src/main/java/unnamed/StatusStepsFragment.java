/*
 * Shows one status (a named, ordered list of steps, each either ringing phones for a ring time or
 * going to voicemail with a greeting) and lets the user add, reorder, delete and open steps,
 * rename the status, save it or delete it. Step editing happens in StepDetailActivity, reached
 * after the static fields editingStep and stepDraft are set; onResume then redraws the list so
 * those edits appear. Each server call builds an XML request, encrypts it with AES-CBC, sends it
 * over a socket to port 13134 and returns 0 on an ok reply and 1 otherwise. Each AsyncTask locks
 * the buttons in onPreExecute, runs the call and a status refetch in the background, then unlocks
 * and shows a dialog whose OK leaves the screen. Most state is shared through static fields of
 * this class and of StatusSelection.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import welsanor.com.root.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.linphone.RootMainActivity;
import org.linphone.StepDetailActivity;
import org.linphone.setup.ProvisioningUtils;
import org.linphone.ui.DragNDropListView;

/**
 * State is split between static fields, which the step detail screen and other fragments can
 * reach, and instance fields tied to this fragment's views.
 */
public class StatusStepsFragment extends Fragment implements AdapterView.OnItemClickListener {
	
	/**
	 * The list object the user opened; set together with stepDraft just before StepDetailActivity
	 * starts.
	 */
	public static StatusStep editingStep;
	/**
	 * After a row description click this is a copy of editingStep; after onItemClick it is the
	 * same object; after an add it is a new step already appended to the list.
	 */
	public static StatusStep stepDraft;
	/**
	 * Snapshot of the status name taken in onResume, so a save or rename can send it as oldName
	 * once the name has changed; saveStatus clears it after building its request.
	 */
	public static String oldStatusName = "";
	/** Hides the step detail's discard button the next time it opens. */
	public static boolean hideDiscardOnce = false;
	/**
	 * True while the next name-field change comes from the code filling the field, not from the
	 * user, so that change does not mark the status unsaved.
	 */
	public boolean skipNextWatch = false;
	
	/**
	 * Set whenever a new step is handed to StepDetailActivity; this class never resets it.
	 */
	public static boolean _adding = false;
	/**
	 * True when the steps shown match what the server has; onCreateView disables the save button
	 * while it is true.
	 */
	public boolean _saved = false;
	/**
	 * Result of the last server call: true only after an ok reply; cleared before a save or rename
	 * starts.
	 */
	public static boolean _success = false;
	
	public TextView saveButton;
	public TextView editNameButton;
	/**
	 * Holds the delete icon of the most recently bound row, overwritten by every getView call;
	 * null until a row has been drawn.
	 */
	public ImageView deleteStepIcon;
	public View rootView;
	/**
	 * Backed directly by StatusSelection.selectedSteps, so changes to that list appear after
	 * notifyDataSetChanged.
	 */
	public ArrayAdapter<StatusStep> stepsAdapter;
	
	/**
	 * Set from getActivity in onCreateView; used by validateSteps and by row inflation.
	 */
	public Context ctx;
	public EditText statusname;
	public TextView windowHeading;
	/**
	 * Loaded from the arial.ttf asset in onCreateView and applied to every label and button of the
	 * screen.
	 */
	public Typeface tyFace;

	/**
	 * Runs again after StepDetailActivity closes, so it resyncs saved state and the old name and
	 * redraws the list to show step edits made there.
	 */
	@Override
	public void onResume() {
		super.onResume();

		((RootMainActivity) getActivity()).isAutoBack=false;

		((TextView) rootView.findViewById(R.id.saveStatus)).setTypeface(tyFace);
		((TextView) rootView.findViewById(R.id.editStatusNameButton))
				.setTypeface(tyFace);
		((TextView) rootView.findViewById(R.id.delStatus)).setTypeface(tyFace);
		((Button) rootView.findViewById(R.id.addStepButton)).setTypeface(tyFace);

		// check if addNewStepLabel exists.
		TextView  addNewStepLabel = ((TextView) rootView.findViewById(R.id.addNewStepLabel));
		if (addNewStepLabel != null) addNewStepLabel.setTypeface(tyFace);

		// A status opened from the server counts as saved; a new or renamed one does not.
		_saved = StatusSelection.openExistingSteps;
		// Taken before any edits on this visit, so the next save can send the server the name it
		// knows.
		oldStatusName = StatusSelection.selectedStatus.name;

		// Saving is offered only when the status is not one just opened unchanged from the server.
		if (!StatusSelection.openExistingSteps) {
			((TextView) rootView.findViewById(R.id.saveStatus)).setEnabled(true);
		} else {
			((TextView) rootView.findViewById(R.id.saveStatus)).setEnabled(false);
		}

		((ArrayAdapter<?>) ((ListView) rootView.findViewById(R.id.frSIPStepsList))
				.getAdapter())
				.notifyDataSetChanged();
		( (RootMainActivity) getActivity() ).refreshHeader();

	}

	/**
	 * Called from each task's onPreExecute so a second request cannot start while one runs.
	 */
	public void lockButtons() {
		saveButton.setEnabled(false);
		// Only the last bound row's delete icon is reachable, so only that one is disabled.
		if (deleteStepIcon != null) deleteStepIcon.setEnabled(false); // none before the first step
		editNameButton.setEnabled(false);

	}

	public void unlockButtons() {
		saveButton.setEnabled(true);
		if (deleteStepIcon != null) deleteStepIcon.setEnabled(true);
		editNameButton.setEnabled(true);

	}

	/**
	 * The dialog cannot be dismissed by back or outside touch; OK clears the activity's pending
	 * save and pops the back stack, so each result message, success or failure, leaves this
	 * screen.
	 */
	public void showMessage(String msg) {

		AlertDialog alertDialog = new AlertDialog.Builder( getActivity() )
				.create();
		alertDialog.setCancelable( false );
		alertDialog.setMessage( msg );
		alertDialog.setButton(getString(R.string.confirm_ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

						((RootMainActivity) getActivity()).pendingSaveFragment = null;
						getParentFragmentManager().popBackStack();

					}
				});
		alertDialog.show();
	}
	
	/**
	 * Same dialog as showMessage, but OK navigates to onDone with onDoneBundle when a target is
	 * given, otherwise clears the pending save and pops the back stack.
	 */
	public void showMessageThen(String msg, final NavigationTarget onDone, final Bundle onDoneBundle, final boolean POP_BACKSTACK_INCLUSIVE) {

		AlertDialog alertDialog = new AlertDialog.Builder( getActivity() ).create();
		alertDialog.setCancelable( false );
		alertDialog.setMessage( msg );
		alertDialog.setButton( getString( R.string.confirm_ok ), new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which ) {
				dialog.dismiss();

				if( onDone != null ) {
					((RootMainActivity) getActivity()).navigateTo( onDone, onDoneBundle );

				} else {
					((RootMainActivity) getActivity()).pendingSaveFragment = null;
					getParentFragmentManager().popBackStack();
				}

			}
		} );
		alertDialog.show();
	}
	
	
	/**
	 * Runs on the main thread from SaveStatusTask.onPreExecute, since it may show a dialog; a
	 * status with no steps fails, with its own message.
	 */
	public boolean validateSteps() {

		if (StatusSelection.selectedStatus.steps.size() == 0) {


			AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();
			alertDialog.setCancelable(false);
			alertDialog.setMessage( getString(R.string.message_no_step) );
			alertDialog.setButton( getString(R.string.confirm_ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			alertDialog.show();

			// The failed check is also reported through the shared flag.
			_success = false;
			return false;

		} else {
			return true;
		}
	}

	// *******************************************************************************************
	// showRenameDialog
	// *******************************************************************************************

	public EditText mEtNewName;

	/**
	 * The dialog does not block, so this returns as soon as it is shown; the buttons do the work
	 * later.
	 */
	public void showRenameDialog() {

		mEtNewName = new EditText(getActivity(), null);
		mEtNewName.setText(StatusSelection.selectedStatusName);

		AlertDialog.Builder alert = new AlertDialog.Builder( getActivity() );
		alert.setTitle( getString( R.string.enter_new_status_name ) );


		alert.setPositiveButton( getString( R.string.confirm_ok ), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				// The name is written to both selectedStatusName and selectedStatus.name, because
				// requests read it from either field.
				StatusSelection.selectedStatusName = mEtNewName.getText().toString();

				// Setting the name field below fires its TextWatcher, which marks the status
				// unsaved and enables the save button unless skipNextWatch is set.
				StatusSelection.selectedStatus.name = StatusSelection.selectedStatusName;

				((TextView) rootView.findViewById(R.id.statusName)).setText(StatusSelection.selectedStatus.name);

				// Only a status that already exists on the server and was opened unchanged is
				// renamed at once; otherwise the new name waits for the next save.
				if(!StatusSelection.isNewStatus && StatusSelection.openExistingSteps)
					new RenameStatusTask().execute();

				dialog.dismiss();
				// Cleared after the task is queued; RenameStatusTask sets it back to true only
				// when the rename succeeds.
				StatusSelection.openExistingSteps=false;

			}
		});

		alert.setNegativeButton( getString( R.string.cancel ), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();

			}
		});

		alert.setView(mEtNewName);
		alert.show();

	}

	// *******************************************************************************************
	// useStatus
	// *******************************************************************************************

	public static int useStatus(Context ctx) {

		// only the selected status stays active
		for (int i = 0; i < StatusFragment.statusList.size(); i++) {
			// Each status in the list is marked active or inactive locally before the request is
			// sent, so the marks stay even if the server call fails.
			if (StatusFragment.statusList.get(i).equals(StatusSelection.selectedStatus)) {
				StatusFragment.statusList.get(i).active = "yes";
			} else {
				StatusFragment.statusList.get(i).active = "no";
			}
		}

		// Sends useMyStatus for the selected status by name; returns 0 when the server answers ok
		// and 1 on any other reply or any exception.
		Socket socket = null;
		DataInputStream is = null;
		DataOutputStream os = null;

		try {
			// Every user value goes through escapeXml so characters such as < or & cannot break
			// the request structure.
			String xml = "<request>" + "<auth>" + "<user>"
					+ ProvisioningUtils.escapeXml(AccountSettings.getUsername(ctx)) + "</user>"
					+ "<password>" + ProvisioningUtils.escapeXml(AccountSettings.getPassword(ctx)) + "</password>"
					+ "</auth>" + "<action>" + "<name>" + "useMyStatus"
					+ "</name>" + "<data>" + "<myStatus>" + "<name>"
					+ ProvisioningUtils.escapeXml( StatusSelection.selectedStatus.name ) + "</name>"
					+ "</myStatus>" + "</data>" + "</action>" + "</request>";

			// code to encrypt the xml request
			byte[] keyStart = CipherUtil.KEY.getBytes("UTF-8");

			// The key is the first 16 UTF-8 bytes of CipherUtil.KEY: a 20-byte string keeps bytes
			// 0–15, and an 8-byte string leaves bytes 8–15 as zero.
			byte[] key = new byte[16];
			System.arraycopy(keyStart, 0, key, 0, Math.min(keyStart.length, 16));

			byte[] text = xml.getBytes("UTF-8");

			SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The IV is 16 zero bytes here and on decryption, so both ends have to use the same
			// fixed IV.
			IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[16]);
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
			byte[] encrypted = cipher.doFinal(text);

			// The ciphertext is text-encoded by CipherUtil.encode and wrapped in an outer request
			// element.
			String encryptedrequest = "<request><encrypt>" + CipherUtil.encode( encrypted ) + "</encrypt></request>";

			// This constructor blocks until the connection succeeds or the system gives up; no
			// connect timeout is set.
			socket = new Socket( AccountSettings.getServerAddress(ctx).trim(),
					Integer.parseInt("13134"));

			os = new DataOutputStream(socket.getOutputStream());

			is = new DataInputStream(socket.getInputStream());

			// writeBytes sends the low byte of each char and no line end, so the request must be
			// plain single-byte text.
			os.writeBytes(encryptedrequest);

			// Reads one reply line; if the stream ends first this is null and the substring call
			// throws, which the catch turns into a return of 1.
			String xmlText = is.readLine();
			// Drops the first 10 and the last 11 characters of the line; a line shorter than 21
			// characters throws and the method returns 1.
			xmlText = xmlText.substring( 10 );
			int j = xmlText.length();
			String decRes = xmlText.substring( 0, j - 11 );

			// code to decrypt response
			if( decRes.contains("<encrypt>") ){
				// Removes the 9-character "<encrypt>" prefix and 10 trailing characters, the
				// length of "</encrypt>", leaving the encoded ciphertext.
				decRes = decRes.substring(9);
				decRes = decRes.substring(0, decRes.length() - 10);
				// Reuses the same Cipher instance, re-initialised for decryption with the same key
				// and zero IV.
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec( key, "AES"), new IvParameterSpec(new byte[16]));

				byte[] original = cipher.doFinal( CipherUtil.decode( decRes ));

				// Decoded with the platform default charset.
				xml = new String(original);
			}

			// an unencrypted reply is not decoded, so the request text is checked then
			String result = xml.substring( 21 );

			// Success is decided only by finding the ok result element after the first 21
			// characters; any other content gives 1.
			if (result.contains("<result>ok</result>")) {
				_success = true;
				return 0;
			}

			_success = false;
			return 1;

		} catch (UnknownHostException e) {
			// An unknown host and any other exception both end in the same failure code.
			_success = false;
			return 1;

		} catch (Exception ex) {

			_success = false;
			return 1;

		} finally {
			// Each close error is swallowed, and the first close that throws skips those after it.
			try {
				socket.close();
				is.close();
				os.close();
			} catch (Throwable t) {
			}
		}

	}

	// *******************************************************************************************
	// renameStatus
	// *******************************************************************************************

	public int renameStatus() {

		// Sends setMyStatus with the new name, oldName, active flag and every step; it reads the
		// account through getActivity, so it needs the fragment to be attached.
		Socket socket = null;
		DataInputStream is = null;
		DataOutputStream os = null;

		try {

			String xml = "<request>" + "<auth>" + "<user>"
					+ ProvisioningUtils.escapeXml(AccountSettings.getUsername(getActivity())) + "</user>"
					+ "<password>"
					+ ProvisioningUtils.escapeXml(AccountSettings.getPassword(getActivity()))
					+ "</password>" + "</auth>" + "<action>" + "<name>"
					+ "setMyStatus" + "</name>" + "<data>" + "<myStatus>" + "<name>"
					+ ProvisioningUtils.escapeXml(StatusSelection.selectedStatusName)
					+ "</name>" + "<oldName>" + ProvisioningUtils.escapeXml(oldStatusName) + "</oldName>" + "<active>" +
					ProvisioningUtils.escapeXml(StatusSelection.selectedStatus.active) + "</active>";

			// Steps go out in list order, each with its own index and either a dial block or a
			// voicemail block.
			for (int i = 0; i < StatusSelection.selectedStatus.steps.size(); i++) {

				xml += "<step>" + "<index>"
						+ ProvisioningUtils.escapeXml(StatusSelection.selectedStatus.steps.get(i).index) + "</index>" + "<details>";

				// Here only the exact value yes selects the voicemail block; for example YES is
				// sent as a dial step.
				if (!StatusSelection.selectedStatus.steps.get(i).voicemailSettings.voicemailEnabled.equals("yes")) {

					xml += "<dial>"
							+ "<ringTime>"
							+ ProvisioningUtils.escapeXml(StatusSelection.selectedStatus.steps.get(i).dialSettings.ringTime)
							+ "</ringTime>" + "<deskAndSoft>"
							+ ProvisioningUtils.escapeXml(StatusSelection.selectedStatus.steps.get(i).dialSettings.deskAndSoft)
							+ "</deskAndSoft>" + "<mobile>"
							+ ProvisioningUtils.escapeXml(StatusSelection.selectedStatus.steps.get(i).dialSettings.mobile)
							+ "</mobile>";

					// One otherNum element per extra number, in list order; an empty list sends
					// none.
					for (int j = 0; j < StatusSelection.selectedStatus.steps.get(i).dialSettings.otherNumbers.size(); j++){

						xml += "<otherNum>"
								+ ProvisioningUtils.escapeXml(StatusSelection.selectedStatus.steps.get(i).dialSettings.otherNumbers.get(j))
								+ "</otherNum>";

					}

					xml += "<callScreening>"
							+ ProvisioningUtils.escapeXml(StatusSelection.selectedStatus.steps.get(i).dialSettings.callScreening)
							+ "</callScreening>" + "</dial>";

				} else {

					xml += "<vm>" + "<greeting>"
							+ ProvisioningUtils.escapeXml(StatusSelection.selectedStatus.steps.get(i).voicemailSettings.greeting)
							+ "</greeting>" + "</vm>";

				}

				xml += "</details>" + "</step>";

			}

			// The step elements sit inside myStatus, before the closing tags.
			xml += "</myStatus>" + "</data>" + "</action>" + "</request>";

			// code to encrypt the xml request
			byte[] keyStart = CipherUtil.KEY.getBytes("UTF-8");

			// Same key derivation, zero IV, socket transport and reply parsing as useStatus.
			byte[] key = new byte[16];
			System.arraycopy(keyStart, 0, key, 0, Math.min(keyStart.length, 16));

			byte[] text = xml.getBytes("UTF-8");

			SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[16]);
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
			byte[] encrypted = cipher.doFinal(text);

			String encryptedrequest = "<request><encrypt>" + CipherUtil.encode( encrypted ) + "</encrypt></request>";

			socket = new Socket( AccountSettings.getServerAddress(getActivity()).trim(),
					Integer.parseInt("13134") );

			os = new DataOutputStream(socket.getOutputStream());

			is = new DataInputStream(socket.getInputStream());

			os.writeBytes(encryptedrequest);

			// One reply line is read; a missing or short line throws and gives 1.
			String xmlText = is.readLine();
			xmlText = xmlText.substring(10);
			int j = xmlText.length();
			String decRes = xmlText.substring(0, j - 11);

			// code to decrypt response
			if( decRes.contains("<encrypt>") ){
				decRes = decRes.substring(9);
				decRes = decRes.substring(0, decRes.length() - 10);
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec( key, "AES"), new IvParameterSpec(new byte[16]));

				byte[] original = cipher.doFinal( CipherUtil.decode( decRes ));

				xml = new String(original);
			}

			// an unencrypted reply is not decoded, so the request text is checked then
			String result = xml.substring( 21 );

			// Only the ok result element counts as success.
			if (result.contains("<result>ok</result>")) {
				_success = true;
				return 0;
			}

			_success = false;
			return 1;

		} catch (UnknownHostException e) {

			_success = false;
			return 1;

		} catch (Exception ex) {

			_success = false;
			return 1;

		} finally {
			try {
				socket.close();
				is.close();
				os.close();
			} catch (Throwable t) {
			}
		}

	}

	/**
	 * Runs renameStatus off the main thread, between lockButtons and unlockButtons, then shows a
	 * result dialog that leaves the screen.
	 */
	public class RenameStatusTask extends AsyncTask<Void, Void, Void> {

		/**
		 * 0 means the server accepted the rename.
		 */
		public int result = 0;

		@Override
		public Void doInBackground(Void... arg0) {

			result = renameStatus();
			// The status list is refetched whatever the rename result was.
			StatusFragment.fetchStatuses(getActivity());

			return null;

		}

		@Override
		public void onPostExecute(Void param) {

			unlockButtons();

			if (result == 0) {

				showMessage(getString(R.string.message_status_renamed_successfully));

				// Marks the status as matching the server again, which the rename dialog had
				// cleared.
				StatusSelection.openExistingSteps=true;

			} else {
				showMessage(getString(R.string.message_status_renaming_unsuccessful));

			}

		}

		@Override
		public void onPreExecute() {

			// disable buttons until the task is completed.
			lockButtons();

		}

	}

	/**
	 * Only refetches the status list in the background; nothing happens on completion.
	 */
	public class RefreshStatusTask extends AsyncTask<Void, Void, Void> {
		@Override
		public Void doInBackground(Void... arg0) {
			StatusFragment.fetchStatuses(getActivity());

			return null;

		}

		@Override
		public void onPostExecute(Void param) {

		}

	}

	/**
	 * Sends addMyStatus for a new status or setMyStatus for an existing one; a status that is
	 * neither new nor editable returns 1 at once without touching _success.
	 */
	public static int saveStatus(Context ctx) {

		// The empty branch lets new or editable statuses go on; all others return 1.
		if ( StatusSelection.isNewStatus == true
				|| StatusSelection.selectedStatus.editable.equalsIgnoreCase("yes")) {
		} else {
			return 1;
		}

		Socket socket = null;
		DataInputStream is = null;
		DataOutputStream os = null;
		int j = 0;
		try {
			String xml = "";

			if (StatusSelection.isNewStatus) {
				xml = "<request>" + "<auth>" + "<user>"
						+ ProvisioningUtils.escapeXml(AccountSettings.getUsername(ctx)) + "</user>"
						+ "<password>" + ProvisioningUtils.escapeXml(AccountSettings.getPassword(ctx)) + "</password>"
						+ "</auth>" + "<action>" + "<name>" + "addMyStatus"
						+ "</name>" + "<data>" + "<myStatus>" + "<name>"
						+ ProvisioningUtils.escapeXml(StatusSelection.selectedStatusName) + "</name>"
						+ "<active>" + ProvisioningUtils.escapeXml(StatusSelection.selectedStatus.active) + "</active>";

			} else {
				// oldName is added only when the name differs from the snapshot; for example,
				// opened as Work and saved as Office sends oldName Work, while an unchanged name
				// sends none.
				xml = "<request>" + "<auth>" + "<user>"
						+ ProvisioningUtils.escapeXml(AccountSettings.getUsername(ctx)) + "</user>"
						+ "<password>" + ProvisioningUtils.escapeXml(AccountSettings.getPassword(ctx)) + "</password>"
						+ "</auth>" + "<action>" + "<name>" + "setMyStatus"
						+ "</name>" + "<data>" + "<myStatus>" + "<name>"
						+ ProvisioningUtils.escapeXml(StatusSelection.selectedStatusName) + "</name>"
						+ ( !StatusSelection.selectedStatus.name.equals(oldStatusName) ? "<oldName>" + ProvisioningUtils.escapeXml(oldStatusName) + "</oldName>" : "" )
						+ "<active>"
						+ ProvisioningUtils.escapeXml( StatusSelection.selectedStatus.active )
						+ "</active>";

			}
			// Cleared before the request is even sent, so a second save after a failed one sends
			// no oldName.
			oldStatusName = "";

			for (int i = 0; i < StatusSelection.selectedStatus.steps.size(); i++) {

				xml += "<step>" + "<index>"
						+ ProvisioningUtils.escapeXml( StatusSelection.selectedStatus.steps.get(i).index )
						+ "</index>" + "<details>";

				// Here only a value equal to no, in any case, selects the dial block; any other
				// value, empty included, sends a voicemail block.
				if (StatusSelection.selectedStatus.steps.get(i).voicemailSettings.voicemailEnabled.equalsIgnoreCase("no")) {
					xml += "<dial>"
							+ "<ringTime>"
							+ ProvisioningUtils.escapeXml(StatusSelection.selectedStatus.steps.get(i).dialSettings.ringTime)
							+ "</ringTime>"
							+ "<deskAndSoft>"
							+ ProvisioningUtils.escapeXml(StatusSelection.selectedStatus.steps.get(i).dialSettings.deskAndSoft)
							+ "</deskAndSoft>"
							+ "<mobile>"
							+ ProvisioningUtils.escapeXml(StatusSelection.selectedStatus.steps.get(i).dialSettings.mobile)
							+ "</mobile>";

					// Each extra number becomes its own otherNum element.
					for (int k = 0; k < StatusSelection.selectedStatus.steps.get(i).dialSettings.otherNumbers.size(); k++)
						xml += "<otherNum>"
								+ ProvisioningUtils.escapeXml( StatusSelection.selectedStatus.steps.get(i).dialSettings.otherNumbers.get(k) )
								+ "</otherNum>";

					xml += "<callScreening>"
							+ ProvisioningUtils.escapeXml( StatusSelection.selectedStatus.steps.get(i).dialSettings.callScreening )
							+ "</callScreening>" + "</dial>";

				} else {

					xml += "<vm>" + "<greeting>"
							+ ProvisioningUtils.escapeXml( StatusSelection.selectedStatus.steps.get(i).voicemailSettings.greeting ) + "</greeting>"
							+ "</vm>";

				}

				xml += "</details>" + "</step>";

			}
			xml += "</myStatus>" + "</data>" + "</action>" + "</request>";

			// code to encrypt the xml request
			byte[] keyStart = CipherUtil.KEY.getBytes("UTF-8");

			// Same key derivation, zero IV, transport and reply parsing as useStatus.
			byte[] key = new byte[16];
			System.arraycopy(keyStart, 0, key, 0, Math.min(keyStart.length, 16));

			byte[] text = xml.getBytes("UTF-8");

			SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[16]);
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
			byte[] encrypted = cipher.doFinal(text);

			String encryptedrequest = "<request><encrypt>" + CipherUtil.encode( encrypted ) + "</encrypt></request>";

			socket = new Socket( AccountSettings.getServerAddress(ctx).trim(),
					Integer.parseInt("13134"));

			os = new DataOutputStream(socket.getOutputStream());

			is = new DataInputStream(socket.getInputStream());

			os.writeBytes(encryptedrequest);

			String xmlText = is.readLine();

			// Drops the first 10 and the last 11 characters of the reply line; shorter lines throw
			// and give 1.
			xmlText = xmlText.substring( 10 );

			j = xmlText.length();

			String decRes = xmlText.substring( 0, j - 11 );

			// code to decrypt response
			if( decRes.contains("<encrypt>") ){
				decRes = decRes.substring(9);
				decRes = decRes.substring(0, decRes.length() - 10);
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec( key, "AES"), new IvParameterSpec(new byte[16]));

				byte[] original = cipher.doFinal( CipherUtil.decode( decRes ));

				xml = new String(original);
			}

			// an unencrypted reply is not decoded, so the request text is checked then
			String result = xml.substring( 21 );

			// On success later saves switch to setMyStatus, because the status is no longer new.
			if (result.contains("<result>ok</result>")) {

				StatusSelection.openExistingSteps = true;
				StatusSelection.isNewStatus = false;

				_success = true;
				return 0;

			}

			_success = false;
			return 1;

		} catch (UnknownHostException e) {
			_success = false;
			return 1;

		} catch (Exception ex) {

			_success = false;
			return 1;

		} finally {

			try {
				socket.close();
				is.close();
				os.close();
			} catch (Throwable t) {
			}

		}

	}

	/**
	 * Validation runs on the main thread in onPreExecute; result starts at 1, so when validation
	 * fails the save is skipped and the failure dialog appears after the validation message.
	 */
	public class SaveStatusTask extends AsyncTask<Void, Void, Void> {

		public boolean validOk;
		public int result = 1;

		public NavigationTarget onDone = null;
		public Bundle onDoneBundle = null;
		/**
		 * Passed on to showMessageThen when a navigation target is set.
		 */
		public boolean POP_BACKSTACK_INCLUSIVE = false;

		public SaveStatusTask(NavigationTarget navigateOnDone, Bundle onDoneBundle, boolean POP_BACKSTACK_INCLUSIVE) {
			this.onDone = navigateOnDone;
			this.onDoneBundle = onDoneBundle;
			this.POP_BACKSTACK_INCLUSIVE = POP_BACKSTACK_INCLUSIVE;
		}

		/**
		 * Without a target the success dialog simply pops the back stack.
		 */
		public SaveStatusTask() {
		}

		@Override
		public Void doInBackground(Void... arg0) {

			// validOk was set by onPreExecute before this runs.
			if (validOk) {

				result = saveStatus(getActivity());
			}

			// The list is refetched only after a successful save.
			if (result == 0)
				StatusFragment.fetchStatuses(getActivity());
			return null;

		}

		@Override
		public void onPostExecute(Void param) {

			unlockButtons();

			// Success records the status as saved and existing here and in StatusManagerFragment
			// before the dialog is shown.
			if (result == 0) {

				_saved = true;
				StatusSelection.isNewStatus = false;
				StatusSelection.openExistingSteps = true;
				StatusManagerFragment.adding = false;
				StatusManagerFragment.editing = true;

				if(onDone != null)
					showMessageThen(getString(R.string.message_status_saved_successfully), onDone, onDoneBundle,
							POP_BACKSTACK_INCLUSIVE);
				else
					showMessage(getString(R.string.message_status_saved_successfully));
			} else {
				showMessage(getString(R.string.message_add_status_not_success));
			}

		}

		@Override
		public void onPreExecute() {

			lockButtons();

			validOk = validateSteps();

		}

	}

	/**
	 * Removes the status on the server, refetches the list, then shows a result dialog that leaves
	 * the screen.
	 */
	public class DeleteStatusTask extends AsyncTask<Void, Void, Void> {

		public int result = 0;

		@Override
		public Void doInBackground(Void... arg0) {

			result = removeStatus(getActivity());

			StatusFragment.fetchStatuses(getActivity());

			return null;

		}

		@Override
		public void onPostExecute(Void param) {

			unlockButtons();
			if (result == 0) {

				showMessage(getString(R.string.message_delete_status_success));

			} else {
				showMessage(getString(R.string.message_delete_status_not_success));
			}

		}

		@Override
		public void onPreExecute() {

			lockButtons();

		}

	}

	/**
	 * Refuses with 1 an existing status that is not removable; otherwise it drops the status from
	 * the local list before the request, so it is gone locally even if the server call fails,
	 * until the next refetch.
	 */
	public static int removeStatus(Context ctx) {

		if (StatusSelection.isNewStatus == false
				&& !StatusSelection.selectedStatus.removable.equals("yes"))
			return 1;

		StatusFragment.statusList.remove(StatusSelection.selectedStatus);

		Socket socket = null;
		DataInputStream is = null;
		DataOutputStream os = null;

		try {
			// The status is identified to the server only by its current name.
			String xml = "<request>" + "<auth>" + "<user>"
					+ ProvisioningUtils.escapeXml(AccountSettings.getUsername(ctx)) + "</user>"
					+ "<password>" + ProvisioningUtils.escapeXml(AccountSettings.getPassword(ctx)) + "</password>"
					+ "</auth>" + "<action>" + "<name>" + "removeMyStatus"
					+ "</name>" + "<data>" + "<myStatus>" + "<name>"
					+ ProvisioningUtils.escapeXml( StatusSelection.selectedStatus.name ) + "</name>"
					+ "</myStatus>" + "</data>" + "</action>" + "</request>";

			// code to encrypt the xml request
			byte[] keyStart = CipherUtil.KEY.getBytes("UTF-8");

			// Same key derivation and zero IV as the other requests.
			byte[] key = new byte[16];
			System.arraycopy(keyStart, 0, key, 0, Math.min(keyStart.length, 16));

			byte[] text = xml.getBytes("UTF-8");

			SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[16]);
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
			byte[] encrypted = cipher.doFinal(text);

			String encryptedrequest = "<request><encrypt>" + CipherUtil.encode( encrypted ) + "</encrypt></request>";

			socket = new Socket();
			// Only this request sets a connect timeout, 15000 ms.
			socket.connect( new InetSocketAddress( AccountSettings.getServerAddress(ctx).trim(), Integer.parseInt("13134") ), 15000);

			os = new DataOutputStream(socket.getOutputStream());

			is = new DataInputStream(socket.getInputStream());
			os.writeBytes(encryptedrequest);
			String xmlText = is.readLine();
			// Same reply parsing as useStatus: a missing or short line gives 1.
			xmlText = xmlText.substring( 10 );
			int j = xmlText.length();
			String decRes = xmlText.substring( 0, j - 11 );

			// code to decrypt response
			if( decRes.contains("<encrypt>") ){
				decRes = decRes.substring(9);
				decRes = decRes.substring(0, decRes.length() - 10);
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec( key, "AES"), new IvParameterSpec(new byte[16]));

				byte[] original = cipher.doFinal( CipherUtil.decode( decRes ));

				xml = new String(original);
			}

			// an unencrypted reply is not decoded, so the request text is checked then
			String result = xml.substring( 21 );

			// Only the ok result element counts as success.
			if (result.contains("<result>ok</result>")) {

				_success = true;
				return 0;

			}

			_success = false;
			return 1;

		} catch (UnknownHostException e) {
			_success = false;
			return 1;

		} catch (Exception ex) {

			_success = false;
			return 1;

		} finally {
			try {
				socket.close();
				is.close();
				os.close();
			} catch (Throwable t) {
			}

		}

	}

	/**
	 * Resets the shared flag and runs the save on the thread pool, so it does not queue behind
	 * other AsyncTasks on the default serial executor.
	 */
	public void startSave() {
		_success = false;
		new SaveStatusTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);

	}

	/**
	 * Same as startSave, but the success dialog navigates to navigateOnDone instead of only
	 * popping the back stack.
	 */
	public void startSaveThen(NavigationTarget navigateOnDone, Bundle onDoneBundle, boolean POP_BACKSTACK_INCLUSIVE) {
		_success = false;
		new SaveStatusTask(navigateOnDone, onDoneBundle, POP_BACKSTACK_INCLUSIVE).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);

	}

	/**
	 * Builds the screen from StatusSelection state: heading, name field and watcher, step list
	 * adapter, the add, save, delete and rename buttons, and drag reordering when the list
	 * supports it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An existing status's name is put into the field below, which fires the watcher once; the
		// flag keeps that first change from marking it unsaved.
		if( ! StatusSelection.isNewStatus){
			skipNextWatch = true;
		}else{
			skipNextWatch = false;
		}

		tyFace = Typeface.createFromAsset(getResources().getAssets(), "arial.ttf");

		rootView = inflater.inflate(R.layout.activity_steps, container, false);
		windowHeading = (TextView) rootView.findViewById(R.id.windowHeading);
		
		// New status: add heading; editable status: edit heading; anything else: view-only
		// heading.
		if (StatusSelection.isNewStatus == true)
			windowHeading.setText(getString(R.string.message_add_status_screen_header));
		else
		if ( StatusSelection.selectedStatus.editable.equalsIgnoreCase("yes") )
			windowHeading.setText(getString(R.string.status_edit_status));
		else
			windowHeading.setText(getString(R.string.message_view_status_screen_header));
		
		ctx = getActivity();

		( (RootMainActivity) getActivity() ).isAutoBack=false;

		statusname = (EditText) rootView.findViewById(R.id.statusName);
		statusname.setTypeface(tyFace);
		// A status that is not editable cannot be renamed in place.
		if( ! StatusSelection.selectedStatus.editable.equalsIgnoreCase("yes") ) statusname.setEnabled(false);

		statusname.addTextChangedListener(
		new TextWatcher()
				{
					public void	afterTextChanged(Editable s){}
					public void beforeTextChanged(CharSequence s, int start, int count, int after){}
					public void onTextChanged(CharSequence s, int start, int before, int count){
						
					    // Every change keeps both name fields in step with the text field.
					    StatusSelection.selectedStatus.name = s.toString();
					    StatusSelection.selectedStatusName = StatusSelection.selectedStatus.name;
					    
					    // the first change after opening an existing status is skipped
					    if( ! skipNextWatch ) {
					    	_saved = false;
					    	( (TextView) rootView.findViewById(R.id.saveStatus) ).setEnabled(true);
					    }else{
					    	skipNextWatch = false;
					    }
					}

				}
		
		);

		((TextView) rootView.findViewById(R.id.statusNameLabel)).setTypeface(tyFace);
		((TextView) rootView.findViewById(R.id.windowHeading)).setTypeface(tyFace);

		( (EditText) rootView.findViewById(R.id.statusName) ).setText( Html.fromHtml( StatusSelection.selectedStatusName ) );
		
		
		final ListView lvSteps = (ListView) rootView.findViewById(R.id.frSIPStepsList);

		lvSteps.setOnItemClickListener(this);
		// Rows use the custom steps_list_item layout; the simple layout passed here is not used
		// for drawing, because getView is overridden.
		stepsAdapter = new ArrayAdapter<StatusStep>( getActivity(),
				android.R.layout.simple_list_item_1, android.R.id.text1,
				StatusSelection.selectedSteps) {

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				// A recycled row view is reused as is, and all its texts and listeners are reset
				// below.
				if (convertView == null) {
					LayoutInflater inflater = (LayoutInflater) ctx
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					convertView = inflater.inflate(R.layout.steps_list_item, null);

				}

				StatusStep step = getItem(position);

				if (step == null)
					return convertView;

				TextView statusname = (TextView) convertView.findViewById(R.id.statusname);
				if (statusname != null) {
					// Row heading: step_num_heading formatted with the step's toString, shown in
					// bold.
					statusname.setText(Html.fromHtml("<b>"
							+ String.format(getString(R.string.step_num_heading),
							step.toString()) + "</b>"));
					statusname.setTypeface(tyFace);

				}

				TextView desc = (TextView) convertView.findViewById(R.id.description);
				desc.setTypeface(tyFace);
				desc.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// position is fixed when the row is bound, and the step is looked up again
						// at click time.
						StatusStep step = editingStep = getItem(position);

						// The detail screen gets a copy of the step through StatusStep's copy
						// constructor, while editingStep keeps the list object.
						stepDraft = new StatusStep(step);

						StatusSelection.isNewStatus = StatusManagerFragment.adding;

						startActivity( new Intent(getActivity(), StepDetailActivity.class));

					}

				});

				// The field ends up holding the icon of whichever row was bound last.
				deleteStepIcon = (ImageView)convertView.findViewById(R.id.deleteStep);

				// Only editable statuses show a working delete icon; other rows get no image and
				// no listener.
				if( StatusSelection.selectedStatus.editable.equalsIgnoreCase("yes") ) {

					deleteStepIcon.setImageResource(R.drawable.cancel_override);

					deleteStepIcon.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {

							// Removes by bound position from selectedStatus.steps; unlike a drop,
							// the remaining steps keep their old index values.
							StatusSelection.selectedStatus.steps.remove(position);
							_saved = false;
							( (TextView) rootView.findViewById(R.id.saveStatus) ).setEnabled(true);

							// Both calls make the list redraw every row against the shortened
							// list.
							stepsAdapter.notifyDataSetChanged();
							stepsAdapter.notifyDataSetInvalidated();


						}

					});

				} else {

					deleteStepIcon.setOnClickListener(null);
					deleteStepIcon.setImageDrawable(null);

				}

				// Voicemail rows: greeting busy gives "Go to Voicemail with Busy greeting."; an
				// empty or one-character greeting, or No, gives "Go to Voicemail without
				// greeting."
				if( step.voicemailSettings.voicemailEnabled.equalsIgnoreCase("yes") ) {

					String str_vm = new StringBuilder("Go to Voicemail with").toString();

					if (step.voicemailSettings.greeting.length() > 1 &&
							!step.voicemailSettings.greeting.equalsIgnoreCase("No")) {


						str_vm = new StringBuilder(str_vm).append(
								" " + (("" + step.voicemailSettings.greeting.charAt(0)).toUpperCase()
										+ step.voicemailSettings.greeting.substring(1, step.voicemailSettings.greeting.length())) + " greeting").toString();
					} else {
						str_vm = new StringBuilder(str_vm).append("out greeting").toString();

					}

					str_vm = new StringBuilder(str_vm).append(".").toString();

					desc.setText(str_vm);

				} else {

					// "Ring" is 4 characters, so a length over 4 means a phone was already added
					// and a comma is needed before the next part.
					String str_dial = new String("Ring");

					if (step.dialSettings.deskAndSoft.equalsIgnoreCase("yes"))
						str_dial = str_dial + " Deskphone";

					if (step.dialSettings.mobile.equalsIgnoreCase("yes"))
						str_dial = str_dial + (str_dial.length() > 4 ? "," : "") + " Mobile Number";

					// Handling multiple numbers here
					if( step.dialSettings.otherNumbers.size() > 0 )
						str_dial = str_dial + ( str_dial.length() > 4 ? "," : "" ) + " Other number(s): ";

					int size = step.dialSettings.otherNumbers.size();

					// Example with others 101, 102, 103: i1 0 adds "101, ", i1 1 adds "102", i1 2
					// adds " and 103", giving "101, 102 and 103"; two numbers give "a and b" and
					// one gives just the number.
					for( int i1 = 0; i1 < size; i1++ ) {
						if( size == 1) {
							str_dial = str_dial + "" + step.dialSettings.otherNumbers.get(0);
							break;
						}
						if( size == 2 ) {
							str_dial = str_dial + "" + step.dialSettings.otherNumbers.get(0) + " and " + step.dialSettings.otherNumbers.get( 1 );
							break;
						}
						if( i1 != size - 1 ) {
							str_dial = str_dial + step.dialSettings.otherNumbers.get(i1) + "" + (i1 != size - 2 ? ", " : "");
						}else
							str_dial = str_dial + " and " + step.dialSettings.otherNumbers.get(i1);
					}

					if (step.dialSettings.callScreening.equalsIgnoreCase("yes"))
						str_dial = str_dial + " with call screening";

					// Example: desk and mobile yes, one other 101, screening yes, ring time 20
					// gives "Ring Deskphone, Mobile Number, Other number(s): 101 with call
					// screening for 20 seconds."; an empty ring time leaves off the seconds and
					// the final period.
					if (step.dialSettings.ringTime.length() > 0)
						str_dial = str_dial + " for " + step.dialSettings.ringTime + " seconds.";

					desc.setText(str_dial);

				}

				return convertView;
			}
		};
		lvSteps.setAdapter(stepsAdapter);

		// A new status with no steps asks at once whether to add the first step.
		if(StatusSelection.isNewStatus && StatusSelection.newStatus.steps.size()<1) {

			AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
			builder.setTitle( getString(R.string.question_add_step) );

			builder.setPositiveButton( getString( R.string.yes ), new DialogInterface.OnClickListener() {

				@Override
				public void onClick( DialogInterface dialog, int which ) {
					// The next index is the last step's index plus 1, or "1" for an empty list; a
					// non-numeric last index leaves the index StatusStep gives a new step.
					stepDraft = new StatusStep();

					// the new step follows the index of the last step
					if( StatusSelection.newStatus.steps.size() > 0 ) {
						try {
							StatusStep lastStep = StatusSelection.newStatus.steps.get(StatusSelection.newStatus.steps.size() - 1);
							stepDraft.index = "" + (Integer.parseInt(lastStep.index) + 1);
						} catch(NumberFormatException ignore) {}
					} else stepDraft.index = "1";

					// The draft joins newStatus.steps before the detail screen opens, so it is
					// already in the list when onResume redraws.
					StatusSelection.newStatus.steps.add(stepDraft);


					_adding = true;
					startActivity( new Intent(getActivity(), StepDetailActivity.class) );


				}

			});

			builder.setNegativeButton( getString( R.string.no ), new DialogInterface.OnClickListener() {

				@Override
				public void onClick( DialogInterface dialog, int which ) {
					dialog.dismiss();

				}

			} )
					
			.show();

		}


		saveButton = (TextView) rootView.findViewById(R.id.saveStatus);
		if (saveButton != null) {

			saveButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					startSave();

				}

			});

		}

		((Button) rootView.findViewById(R.id.addStepButton))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Log.println( android.util.Log.ERROR, "I'm in add step block",
								"ok" );

						// The new step is indexed one past the list length, for example "4" when
						// three steps exist, and is appended before the detail screen opens.
						StatusStep step = new StatusStep();
						stepDraft = step;
						_adding = true;
						step.index = "" + (StatusSelection.selectedSteps.size() + 1);
						StatusSelection.selectedSteps.add(step);
						_saved = false;
						startActivity( new Intent( getActivity(), StepDetailActivity.class ) );

					}

				});

		// A status opened unchanged from the server starts with saving disabled.
		if (_saved)
			( (TextView) rootView.findViewById(R.id.saveStatus) ).setEnabled(false);

		rootView.findViewById(R.id.delStatus).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Log.println( android.util.Log.VERBOSE, "It is",
								StatusSelection.selectedStatus.removable );

						// Any value containing yes, in any case, allows deletion here; a disabled
						// button cannot be clicked, so this mostly guards the message path.
						if (StatusSelection.selectedStatus.removable.toLowerCase()
								.contains("yes")) {

							AlertDialog alertDialog = new AlertDialog.Builder( getActivity() ).create();
							alertDialog.setCancelable(false);
							alertDialog.setMessage( getString(R.string.message_delete_status) );
							alertDialog.setButton( getString(R.string.yes),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// A new status was never sent to the server, so it
													// is only dropped locally and the screen closes.
													if (StatusSelection.isNewStatus) {
														StatusFragment.statusList.remove( StatusSelection.selectedStatus );
														StatusSelection.selectedStatus = null;
														dialog.dismiss();
														getParentFragmentManager().popBackStack();
													} else {
														// An existing status is deleted by DeleteStatusTask,
														// whose result dialog closes the screen.
														new DeleteStatusTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
														dialog.dismiss();
													}

												}
											});



							alertDialog.setButton2( "No",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {

											dialog.dismiss();
											return;
										}
									});

							alertDialog.show();



						} else {
							AlertDialog alertDialog = new AlertDialog.Builder( getActivity() ).create();
							alertDialog.setCancelable(false);
							alertDialog.setMessage( getString(R.string.message_cannot_delete_status) );
							alertDialog.setButton( getString(R.string.confirm_ok),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {

											dialog.dismiss();
											return;
										}
									});
							alertDialog.show();

						}
					}
				});

		// Here the button is disabled unless removable equals yes, ignoring case.
		if ( ! StatusSelection.selectedStatus.removable.equalsIgnoreCase("yes") )
			rootView.findViewById(R.id.delStatus).setEnabled(false);

		editNameButton = (TextView) rootView.findViewById(R.id.editStatusNameButton);
		editNameButton.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The rename dialog does not block, so for an existing status the refresh
						// starts right away, before the user confirms a new name.
						_success = false;

						showRenameDialog();

						if( ! StatusSelection.isNewStatus ) {
							RefreshStatusTask refreshTask = new RefreshStatusTask();
							refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
						}

						return;

					}

				}

		);

		// Reordering is available only when the layout's list is a DragNDropListView.
		if ( lvSteps instanceof DragNDropListView ) {
			final DragNDropListView myListView = ( DragNDropListView ) lvSteps;


			myListView.setDropListener(

					new DropListener() {

						@Override
						public void onDrop( int k, int j ) {

							// Dropping a row where it started only redraws it.
							if( k == j ) {

								stepsAdapter.notifyDataSetChanged();
								return;
							}

							( (TextView) rootView.findViewById(R.id.saveStatus) ).setEnabled(true);
							
							// Example: steps A, B, C with k 0 and j 2: removing A leaves B, C, and
							// inserting at 2 gives B, C, A, which are then renumbered 1, 2, 3.
							StatusStep moved = StatusSelection.selectedSteps.get(k);
							StatusSelection.selectedSteps.remove( k );
							StatusSelection.selectedSteps.add( j, moved );

							// step id renumbering
							for (int i = 0; i < StatusSelection.selectedSteps.size(); i++) {
								StatusSelection.selectedSteps.get( i ).index = "" + (i + 1);
							}

							stepsAdapter.notifyDataSetChanged();
							stepsAdapter.notifyDataSetInvalidated();
							// A reorder marks the status unsaved, as the save button was just
							// enabled.
							_saved = false;

						}

					}

			);

			myListView.setDragListener(


					new DragListener() {

						public int backgroundColor = 0xe0c8c8c8;
						public int defaultBackgroundColor;

						// drag started
						@Override
						public void onStartDrag( View view ) {
							// The dragged row is hidden in place while the list draws it being
							// moved.
							view.setVisibility(android.view.View.INVISIBLE);

							// The earlier colour is kept so onStopDrag can put it back.
							defaultBackgroundColor = view.getDrawingCacheBackgroundColor();
							view.setBackgroundColor( backgroundColor );

							ImageView img = (ImageView) view.findViewById(R.id.ImageView01);
							if ( img != null )
								img.setVisibility(android.view.View.INVISIBLE);

						}

						// drag ended
						@Override
						public void onStopDrag(View view) {

							// A drag can end with no view, in which case nothing is restored.
							if (view == null)
								return;
							view.setVisibility(android.view.View.VISIBLE);
							view.setBackgroundColor(defaultBackgroundColor);


							ImageView img = (ImageView) view.findViewById(R.id.ImageView01);
							if ( img != null )
								img.setVisibility(android.view.View.VISIBLE);
						}

						@Override
						public void onDrag(int k, int j, ListView lv) {
						}

					}

			);


		}



		return rootView;

	}

	
	
	
	/**
	 * Both lookups return the same list item, so unlike a description click the detail screen
	 * edits the list object directly; a null item opens nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		StatusStep stepReturn = (StatusStep) parent.getItemAtPosition(position);
		StatusStep stepOriginal = (StatusStep) parent.getItemAtPosition(position);

		stepDraft = stepReturn;
		editingStep = stepOriginal;
		if (stepDraft != null) {

			startActivity( new Intent( getActivity(), StepDetailActivity.class ) );

		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
	
}
