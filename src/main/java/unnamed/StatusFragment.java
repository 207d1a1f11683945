/*
 * Shows, refreshes and switches the user's call statuses on a screen built from activity_settings.
 * fetchStatuses runs on a pool thread through LoadStatusTask: it AES-encrypts a getMyStatus
 * request, sends it over a socket, decrypts the reply and parses it by hand into Status and
 * StatusStep objects, and onPostExecute then rebuilds the list on the UI thread. statusList and
 * currentStatusName are static, and the handlers share the selection through StatusSelection's
 * static fields. Each handler sets that selection before it starts a task or opens the steps
 * screen, because the task and that screen read it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import welsanor.com.root.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.linphone.RootMainActivity;
import org.linphone.setup.ProvisioningUtils;

public class StatusFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener
{
	/**
	 * The statuses in the list. fetchStatuses replaces the whole list at once, and a new status is
	 * added here before anything is sent for it.
	 */
	public static ArrayList<Status> statusList=new ArrayList<Status>();
	/**
	 * Name of the active status. refreshStatusList sets it to the offline string when no status is
	 * marked "yes".
	 */
	public static String currentStatusName = new String("");
	
	public TextView statusText;
	public Button manageButton;
	public Button addButton;
	/**
	 * Null until StatusAdapter.getView first sets it, so applyTypeface calls made earlier pass
	 * null.
	 */
	public Typeface typeface; //arial.ttf
	public ListView statusListView;
	public View rootView;
	public TextView tipText;
	/**
	 * Set to "1" in onCreateView and overwritten when a reply carries a server_version tag.
	 */
	public static String serverVersion;
	
	public StatusFragment(){
	}
	
	/**
	 * Runs on a worker thread and blocks on network I/O. Every exception is swallowed, and
	 * statusList is always replaced at the end. A failed call gives an empty list, and a parse
	 * that fails partway keeps the statuses read before the failure.
	 */
	public static void fetchStatuses(final Context context)
	{
		/*
		Request format:
<?xml version="1.0"?>
<request>
   <auth>
      <user>...</user>
      <password>...</password>
   </auth>
   <action>
      <name>getMyStatus</name>
   </action>
</request>			
		 */
		ArrayList<Status> loaded=new ArrayList<Status>(); //Refresh now: filled here, shown once complete
		
		String encryptStr = "";
		
	    byte[] key = null;
	    
	    Cipher cipher = null;
	    
		try {
			// The username and password are XML-escaped before they are placed in the plain
			// request.
			String str = "<?xml version=\"1.0\"?>"+"<request>"+		
					"<auth>"+		
						"<user>"+ProvisioningUtils.escapeXml(AccountSettings.getUsername(context))+"</user>"+		
						"<password>"+ProvisioningUtils.escapeXml(AccountSettings.getPassword(context))+"</password>"+		
					"</auth>"+		
					"<action>"+		
						"<name>getMyStatus</name>"+		
					"</action>"+	
					"</request>";
			
			String keyString = CipherUtil.KEY;
		    byte[] keyTemp = keyString.getBytes("UTF-8");
	        key = new byte[16];
	        // Only the first 16 bytes of the UTF-8 key are used, which gives AES-128. A longer key
	        // string is cut off.
	        System.arraycopy(keyTemp, 0, key, 0, Math.min(keyTemp.length, 16));
			byte[] strByte = str.getBytes("UTF-8");
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] iv = new byte[16];
			IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);

			// PKCS5 padding rounds the output up to a multiple of 16 bytes. A 100-byte request,
			// for example, encrypts to 112 bytes.
			byte[] encrypted = cipher.doFinal(strByte);
			encryptStr = CipherUtil.encode(encrypted);    		
			
			// The encoded ciphertext is sent inside this outer request/encrypt wrapper.
			String sendString = "<request><encrypt>"+encryptStr+"</encrypt></request>";
			
			// The variable is cleared so it can later hold the encrypted part of the reply.
			encryptStr = "";
			
			/// send request
			DataOutputStream out = null;
			Socket socket = null;
			DataInputStream in = null;			
			String message = "";
			
			try {
				socket = new Socket();
				
    			// The second argument is a connect timeout of 15000 ms. Blocking reads have no
    			// timeout set.
    			socket.connect(new InetSocketAddress(AccountSettings.getServerAddress(context).trim(), Integer.parseInt("13134")), 
    					15000);				
				out = new DataOutputStream(socket.getOutputStream());
				in = new DataInputStream(socket.getInputStream());
				
				// writeBytes sends only the low eight bits of each char and adds no line
				// terminator.
				out.writeBytes(sendString);
				
				// The whole reply must arrive as one line. A null at end of stream throws at the
				// next substring and is caught, which leaves the list empty.
				message = in.readLine();
				// Drops the first 10 characters (the length of "<response>") here, and the last 11
				// (the length of "</response>") on the next line.
				message = message.substring(10);		
				message = message.substring(0, message.length()-11);
				
	        	// A reply without an encrypt tag is parsed as plain text.
	        	if (message.contains("<encrypt>")){
					// Same trimming as above: 9 characters for "<encrypt>" at the front and 10 for
					// "</encrypt>" at the end.
					encryptStr = message.substring(9);				
					encryptStr = encryptStr.substring(0, encryptStr.length()-10);
			    	cipher = null;
			    			    				
					// Builds the key, cipher mode and IV exactly as for the request, so decryption
					// matches encryption.
					String keyString2 = CipherUtil.KEY;
				    byte[] key2 = new byte[16];
				    byte[] keyTemp2 = keyString2.getBytes("UTF-8");
				    System.arraycopy(keyTemp2, 0, key2, 0, Math.min(keyTemp2.length, 16));    			
	    			SecretKeySpec skeySpec2 = new SecretKeySpec(key2, "AES");
	    			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	    			byte[] iv2 = new byte[16];
	    			IvParameterSpec ivParameterSpec2 = new IvParameterSpec(iv2);
    			
	    			cipher.init(Cipher.DECRYPT_MODE, skeySpec2, ivParameterSpec2);
					// A wrong key or damaged data throws from doFinal, and the catch below
					// discards it.
					byte[] decrypted = cipher.doFinal(CipherUtil.decode(encryptStr));

		    		// Decodes with the platform default charset, whereas the request was encoded
		    		// as UTF-8.
		    		message = new String(decrypted);					
				}    		
				Logger.log("Full message:  " + message);
				
				// No status is parsed unless the reply contains this exact result tag, so the list
				// stays empty.
				if(message.contains("<result>ok</result>"))
				{
					// If the tag is absent, the value set in onCreateView remains. A null value
					// throws NullPointerException at charAt and an empty one throws
					// IndexOutOfBoundsException, and both end parsing with nothing loaded.
					if(message.contains("<server_version>"))
						serverVersion = message.substring(message.indexOf("<server_version>")+"<server_version>".length(), 
									message.indexOf("</server_version>"));
					
					// fails when no server version is known
					serverVersion.charAt(0);
					
					// Each pass cuts message just past the first closing myStatus tag, so the loop
					// ends after the last status block.
					while(message.contains("<myStatus>"))
					{
						Status status = new Status();
						int openTagIndex = message.indexOf("<myStatus>");
						// The index points just past the closing tag. When the close tag is
						// missing, indexOf returns -1, so the value is 10 and the substring below
						// throws.
						int closeTagIndex = message.indexOf("</myStatus>")+"</myStatus>".length();
						if(openTagIndex!=-1) 
						{						
							String myStatus = message.substring(openTagIndex, closeTagIndex);
							// A block shorter than 20 characters stops the whole loop, not just
							// this status.
							if(myStatus.length()<20) //Avoid incomplete buffer message							
								break;							
							
							//read custom status here
							if(myStatus.contains("<name>"))
							{
								// The fields are read in a fixed order: name, active, removable,
								// viewable, editable. After each read the text is cut past that
								// tag, so a tag placed before one already read is not found.
								status.name = myStatus.substring(myStatus.indexOf("<name>")+"<name>".length(), myStatus.indexOf("</name>"));
								myStatus = myStatus.substring(myStatus.indexOf("</name>")+"</name>".length());
							}
							if(myStatus.contains("<active>"))
							{
								status.active = myStatus.substring(myStatus.indexOf("<active>")+"<active>".length(), myStatus.indexOf("</active>"));
								myStatus = myStatus.substring(myStatus.indexOf("</active>")+"</active>".length());
							}
							if(myStatus.contains("<removable>"))
							{
								status.removable = myStatus.substring(myStatus.indexOf("<removable>")+"<removable>".length(), myStatus.indexOf("</removable>"));
								myStatus = myStatus.substring(myStatus.indexOf("</removable>")+"</removable>".length());
							}
							if(myStatus.contains("<viewable>"))
							{
								status.viewable = myStatus.substring(myStatus.indexOf("<viewable>")+"<viewable>".length(), myStatus.indexOf("</viewable>"));
								myStatus = myStatus.substring(myStatus.indexOf("</viewable>")+"</viewable>".length());
							}
							if(myStatus.contains("<editable>"))
							{
								status.editable = myStatus.substring(myStatus.indexOf("<editable>")+"<editable>".length(), myStatus.indexOf("</editable>"));
								myStatus = myStatus.substring(myStatus.indexOf("</editable>")+"</editable>".length());
							}
							
							// Each step block is parsed on its own copy. The loop advances
							// myStatus past its closing step tag, so steps are added in reply
							// order.
							while(myStatus.contains("<step>"))
							{
								String step = myStatus.substring(myStatus.indexOf("<step>"), myStatus.indexOf("</step>")+"</step>".length());
								//get status steps here
								StatusStep statusStep = new StatusStep();
								if(step.contains("<index>"))
								{
									// Index and ring time are kept as strings, exactly as sent.
									statusStep.index = step.substring(step.indexOf("<index>")+"<index>".length(), step.indexOf("</index>"));
									step = step.substring(step.indexOf("</index>")+"</index>".length());
								}
								if(step.contains("<ringTime>"))
								{
									statusStep.dialSettings.ringTime = step.substring(step.indexOf("<ringTime>")+"<ringTime>".length(), step.indexOf("</ringTime>"));
									step = step.substring(step.indexOf("</ringTime>"));
								}
								if(step.contains("<callScreening>"))
								{
									statusStep.dialSettings.callScreening = step.substring(step.indexOf("<callScreening>")+"<callScreening>".length(), step.indexOf("</callScreening>"));
									step = step.substring(step.indexOf("</callScreening>")+"</callScreening>".length());
								}
								if(step.contains("<deskAndSoft>"))
								{
									statusStep.dialSettings.deskAndSoft = step.substring(step.indexOf("<deskAndSoft>")+"<deskAndSoft>".length(), step.indexOf("</deskAndSoft>"));
									step = step.substring(step.indexOf("</deskAndSoft>")+"</deskAndSoft>".length());
								}
								if(step.contains("<mobile>"))
								{
									statusStep.dialSettings.mobile = step.substring(step.indexOf("<mobile>")+"<mobile>".length(), step.indexOf("</mobile>"));
									step = step.substring(step.indexOf("</mobile>")+"</mobile>".length());
								}
								// Every otherNum tag is appended in order, so a step can carry any
								// number of extra numbers, including none.
								while(step.contains("<otherNum>"))
								{
									String stringbuff = new String(step.substring(step.indexOf("<otherNum>")+"<otherNum>".length(), step.indexOf("</otherNum>")));
									statusStep.dialSettings.otherNumbers.add(stringbuff);
									step = step.substring(step.indexOf("</otherNum>")+"</otherNum>".length());
								}

								// The step is added before its voicemail fields are filled in. The
								// list holds the same object, so the later assignments still
								// appear in it.
								status.steps.add(statusStep);


								// Voicemail is recorded as enabled exactly when a greeting tag is
								// present. For example, a step with <greeting>x</greeting> gets
								// greeting "x" and "yes", and a step without one gets "no".
								if(step.contains("<greeting>"))
								{
									statusStep.voicemailSettings.greeting = step.substring(step.indexOf("<greeting>")+"<greeting>".length(), step.indexOf("</greeting>"));
									statusStep.voicemailSettings.voicemailEnabled = "yes";
									step = step.substring(step.indexOf("</greeting>")+"</greeting>".length());
								}
								else 
								{
									statusStep.voicemailSettings.voicemailEnabled = "no";
								}								
								myStatus = myStatus.substring(myStatus.indexOf("</step>")+"</step>".length());
							}

							// Moves past this status so the outer loop finds the next one.
							message = message.substring(message.indexOf("</myStatus>")+"</myStatus>".length());
							loaded.add(status);
						}
						else break;
					}
				}	    		
			}
			catch (NullPointerException e){}
			catch (IndexOutOfBoundsException e){}		
			catch(Exception e) {
				String exceptionStr = "";
				for(int i=0;i<e.getStackTrace().length;i++)
					exceptionStr += "\n" + e.getStackTrace()[i];					
			}
			finally{
				// Only the socket is checked for null. If either stream was never opened, closing
				// it throws, and the empty catch ignores that.
				if(socket!=null)
					try {
						socket.close();
						in.close();
						out.close();						
					} catch (Throwable e) {
						
					}
			}			
		} 
		catch (NullPointerException e){}
		catch (IndexOutOfBoundsException e){}
		catch(Exception e) {
			String exceptionStr = "";
			for(int i=0;i<e.getStackTrace().length;i++)
				exceptionStr += "\n" + e.getStackTrace()[i];				
		}		
		// Assigned in one step, so readers see either the old list or the complete new one.
		statusList = loaded;
	}


	@Override
	public void onResume() {
		// Each resume clears the selection and reloads the list in the background. The manage
		// button is enabled or disabled from the status name text shown at that moment.
		try {
			super.onResume();
			
			///check Status
			StatusSelection.selectedStatus = null;
			// The pool executor lets this load run at the same time as other AsyncTasks instead of
			// waiting behind them.
			new LoadStatusTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null); 
			
			// The button is disabled only when the status name text is present and reads
			// "offline", ignoring case.
			if (this.rootView.findViewById(R.id.settingsStatusNameText) != null
					&& ((TextView)this.rootView.findViewById(R.id.settingsStatusNameText)).getText().toString().equalsIgnoreCase("offline") 
					&& manageButton != null) {
				manageButton.setEnabled(false);
			} else if (manageButton != null) {
				manageButton.setEnabled(true);
			}
		} catch (Exception e) {
			String exceptionStr = "";
			for(int i=0;i<e.getStackTrace().length;i++)
				exceptionStr += e.getStackTrace()[i].toString();
			// When the body throws, selectSettingsMenu below is skipped.
			return;
		} catch (Error e) {
			return;
		}
		((RootMainActivity)getActivity()).selectSettingsMenu();
	}	
	
	/**
	 * Walks the view tree depth-first. Every TextView, including subclasses such as Button, gets
	 * the current typeface, and every ViewGroup is searched in turn.
	 */
	public void applyTypeface(ViewGroup vGroup){		
		for(int ind=0;ind<vGroup.getChildCount();ind++)
		{
			if(vGroup.getChildAt(ind) instanceof TextView)
			{
				((TextView) vGroup.getChildAt(ind)).setTypeface(typeface);
			}
			if(vGroup.getChildAt(ind) instanceof ViewGroup)
			{
				applyTypeface((ViewGroup)vGroup.getChildAt(ind));
			}
		}
	}
	
	/**
	 * Activates the selection in the background and updates the row icons by hand, without
	 * reloading the list.
	 */
	public class ActivateStatusTask extends AsyncTask<Void,Void,Void> {
		/**
		 * Set from StatusStepsFragment.useStatus. Zero is treated as success and any other value
		 * as failure.
		 */
		public int resultCode=0;
		public View itemView;
		public ActivateStatusTask(View target){
			itemView=target;
		}
		@Override
		public Void doInBackground(Void... params) {
			// Returns early when the fragment is detached, because useStatus needs the activity as
			// context.
			if (getActivity() == null) return null;
			resultCode = StatusStepsFragment.useStatus(getActivity());
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			if (getActivity() == null) return;
			// On success the shared name, the header text and the selected status's active flag
			// are updated, and a dialog reports the result.
			if(resultCode==0){
				currentStatusName = StatusSelection.selectedStatusName;
    			updateStatusText();
    			showMessage(getString(R.string.message_status_activated_successfully));    		
    			StatusSelection.selectedStatus.active="yes";
    			// getCount counts every item, but getChildAt only returns the rows on screen and
    			// gives null past them, hence the null checks. All visible icons are reset and
    			// then only itemView is marked active.
    			for (int i = 0; i < statusListView.getCount(); i++)
        		{
    				if(((LinearLayout)statusListView.getChildAt(i))!=null)
    				if (((LinearLayout)statusListView.getChildAt(i)).getChildAt(0)!=null)
    				((ImageView)((LinearLayout)statusListView.getChildAt(i)).getChildAt(0)).
							setBackgroundResource(R.drawable.isnotactivate);
        		}    		
    			((ImageView)((LinearLayout)itemView).getChildAt(0)).setBackgroundResource(R.drawable.isactivate);
    			statusListView.invalidate();
			}else{
				showMessage(getString(R.string.message_status_activation_unsuccessful));
			}
		}

	}
	
	/** Activates (or removes) the selected status off the main thread, then reloads the list. */
	public void sendThenReload(final boolean activate) {
		// The context is captured on the UI thread before the task starts. useStatus and
		// removeStatus get it directly, while the fetch in super.doInBackground checks getActivity
		// again.
		final Context context = getActivity();
		new LoadStatusTask() {
			@Override
			public Void doInBackground(Void... params) {
				if (activate) StatusStepsFragment.useStatus(context);
				else StatusStepsFragment.removeStatus(context);
				return super.doInBackground(params);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
	}

	/**
	 * Fetches on a pool thread, then rebuilds the list on the UI thread. Both steps do nothing
	 * once the fragment has no activity.
	 */
	public class LoadStatusTask extends AsyncTask<Void,Void,Void> {
		
        @Override
		public Void doInBackground(Void... params) {
    		if (getActivity() == null) return null;
    		fetchStatuses(getActivity());
    		
    		return null;
    	}
        
        @Override
		public void onPostExecute(Void result) {
        	if (getActivity() == null) return;
        	
        	refreshStatusList();
        	
        }
        
	}
	
	/**
	 * A null or empty list is treated as a failed load: a dialog is shown, the status image is set
	 * to offline and the list is hidden. Otherwise a new adapter is bound with this fragment as
	 * both click listeners.
	 */
	public void refreshStatusList()
	{
		if(statusList == null || statusList.size()<1)
		{
			AlertDialog messageDialog = new AlertDialog.Builder(getActivity()).create();
	        messageDialog.setCancelable(false);
	        messageDialog.setMessage(getString(R.string.message_retrieving_status_failed));
	        messageDialog.setButton(getString(R.string.confirm_ok), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	dialog.dismiss();
	            }
	        });
	        messageDialog.show();
	        if(getActivity().findViewById(R.id.settingsStatusImage)!=null)
				((ImageView)getActivity().findViewById(R.id.settingsStatusImage)).setImageResource(R.drawable.offline);
			if(tipText!=null) tipText.setVisibility(View.GONE);
			if(statusListView!=null) statusListView.setVisibility(View.GONE);
		}else{
			tipText.setVisibility(View.VISIBLE);
			statusListView.setVisibility(View.VISIBLE);
			StatusAdapter statusAdapter = new StatusAdapter(getActivity(), R.layout.statuslistitem,
					android.R.id.text1, statusList);
			statusListView.setAdapter(statusAdapter);		
			statusListView.setOnItemClickListener(this);
			statusListView.setOnItemLongClickListener(this);
		}
		
		// The first status marked "yes" gives the current name. With [A "no", B "yes", C "yes"],
		// for example, the result is B, and with no match the offline string is used.
		currentStatusName = getString(R.string.offline);
		for (int i = 0; statusList!=null&&i < statusList.size(); i++) {
			if (statusList.get(i).active.equals("yes")) {
				currentStatusName = statusList.get(i).name;
				break;
			}
		}		
		
		// statusText is nulled in onDestroyView, so this check skips the header once the view is
		// gone.
		if(statusText != null)
		{
	        // The header joins two formatted strings, one with the username and one with the
	        // current status name, and renders the result as HTML.
	        Spanned spanned = Html.fromHtml(String.format(getString(R.string.current_status_explain_type2_1), AccountSettings.getUsername(getActivity())) 
	        							+ String.format(getString(R.string.current_status_explain_type2_2), currentStatusName));      	        
			statusText.setText(spanned);
		}
	}
	
	/**
	 * A modal dialog that cannot be cancelled and has a single OK button that dismisses it.
	 */
	public void showMessage(String message)
	{
		AlertDialog messageDialog = new AlertDialog.Builder(getActivity()).create();
        messageDialog.setCancelable(false);
        messageDialog.setMessage(message);
        messageDialog.setButton(getString(R.string.confirm_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	dialog.dismiss();
            }
        });
        messageDialog.show();
	}
	
	public void updateStatusText()
	{
		// An empty name leaves the header text unchanged.
		if(currentStatusName.length()>0)
		{
			Spanned spanned = Html.fromHtml(String.format(getString(R.string.current_status_explain_type2_1), AccountSettings.getUsername(getActivity())) 
					+ String.format(getString(R.string.current_status_explain_type2_2), currentStatusName));
			statusText.setText(spanned);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		try {
			// Every step is in one try block, so a missing view or asset stops setup at that point
			// and returns the view with only part of it set up.
			super.onCreate(savedInstanceState);
			View view = this.rootView = inflater.inflate(R.layout.activity_settings, container, false);
			// Resets the version on every new view, so fetchStatuses has a value to fall back on
			// when the reply carries no server_version tag.
			serverVersion = "1";
			(manageButton = (Button) view.findViewById(R.id.statusManagerButton)).setOnClickListener(this);
			(statusText = (TextView) this.rootView.findViewById(R.id.settingsStatusText)).setTypeface(typeface);
			statusListView = (ListView) this.rootView.findViewById(R.id.frSIPStatusList);
			addButton = (Button) this.rootView.findViewById(R.id.statusAddButton);
			tipText = (TextView) this.rootView.findViewById(R.id.myStatusTextTip);
			// The font is loaded from assets here and set on each header view directly, separately
			// from the typeface field.
			Typeface arial = Typeface.createFromAsset(getActivity().getAssets(), "arial.ttf");
			tipText.setTypeface(arial);
			manageButton.setTypeface(arial);
			addButton.setTypeface(arial);
			addButton.setOnClickListener(new NewStatusClickListener());
			((TextView) this.rootView.findViewById(R.id.statusHeader)).setTypeface(arial);
			statusText.setTypeface(arial);
			statusText.setText(Html.fromHtml("<b>" + AccountSettings.getUsername(getActivity()) + "</b>"));
			
			TextView statusNameText = (TextView) this.rootView.findViewById(R.id.settingsStatusNameText);
			if (statusNameText != null)
			{
				statusNameText.setTypeface(arial);
				// Uses the static name as it was when the view was made. A later refresh updates
				// statusText but not this field.
				statusNameText.setText(Html.fromHtml("<font><big><big><big>" + currentStatusName + "</big></big></big></font>"));
				ImageView statusImage = (ImageView) this.rootView.findViewById(R.id.settingsStatusImage);
				if (statusImage != null)
				{
					// The checks run in order and the first match wins, so the longer "available:
					// ..." names are tested before plain "available". For example, "Available:
					// Forward calls" gets the forward icon, not the available one.
					statusImage.setImageResource(R.drawable.default_status);
					// pick the icon that matches the current status name
					if (currentStatusName.toLowerCase().contains("offline"))
						statusImage.setImageResource(R.drawable.offline);
					else if (currentStatusName.toLowerCase().contains("do not disturb"))
						statusImage.setImageResource(R.drawable.do_not_disturb);
					else if (currentStatusName.toLowerCase().contains("busy"))
						statusImage.setImageResource(R.drawable.busy);
					else if (currentStatusName.toLowerCase().contains("away"))
						statusImage.setImageResource(R.drawable.away);
					else if (currentStatusName.toLowerCase().contains("available: forward"))
						statusImage.setImageResource(R.drawable.forward);
					else if (currentStatusName.toLowerCase().contains("available: follow-me"))
						statusImage.setImageResource(R.drawable.follow_me);
					else if (currentStatusName.toLowerCase().contains("available"))
						statusImage.setImageResource(R.drawable.available);
				}
			}
		} catch (Exception | Error e) {
		}
		// Any exception or error above is discarded, and whatever was inflated is returned.
		return this.rootView;
	}
	
	/**
	 * Opens a dialog that asks for the new status's name. The EditText and the invalid flag are
	 * kept here so the Next listener can read them.
	 */
	public class NewStatusClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Adding is refused while there is no list to add to.
			if(statusList==null) return;		
			
	    	// Reset each time so an earlier blank entry does not block this attempt.
	    	isNameInvalid = false;
	    	
	    	nameInput = new EditText(getActivity(), null);
			nameInput.setSingleLine(true);
	    	
			AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

			alert.setTitle(getString(R.string.enter_new_status_name));						
			alert.setPositiveButton(getString(R.string.next), new NewStatusNextListener(this));
			alert.setNegativeButton(getString(R.string.cancel), new CancelAddListener(this));

			alert.setView(nameInput);
			alert.show();
		}
		public EditText nameInput;
		public boolean isNameInvalid;
	}
	
	/**
	 * Checks the typed name. A blank one shows an error whose OK button reopens the prompt.
	 * Otherwise a new Status with an empty step list is added and the steps screen opens.
	 */
	public class NewStatusNextListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			// Save the name on memory and open the customization section (steps)
        	if(clickListener.nameInput.getText().toString().trim().length()<1){
        		// Set before the error dialog, so the check below returns without creating a
        		// status.
        		clickListener.isNameInvalid = true;
        		AlertDialog messageDialog = new AlertDialog.Builder(getActivity()).create();
   	        	    messageDialog.setCancelable(false);
   	        	    messageDialog.setMessage(getString(R.string.enter_a_valid_status_name));
   	        	    messageDialog.setButton(getString(R.string.confirm_ok), new RetryAddListener(this));
   	        	    messageDialog.show();
   	    	}
        	if(clickListener.isNameInvalid) return;
    		
        	// The same object becomes both the selected status and the new status.
        	StatusSelection.selectedStatus=StatusSelection.newStatus = new Status();
    		
    		StatusSelection.newStatus.name = clickListener.nameInput.getText().toString().trim();
    			
    		// The status is added to the shared list before it is sent anywhere, so it appears
    		// locally as soon as it is named.
    		statusList.add(StatusSelection.selectedStatus);
    		StatusSelection.selectedStatusName = clickListener.nameInput.getText().toString().trim();
			// The selection's step list and the new status's steps are the same list, so steps
			// added on the next screen land in the status.
			StatusSelection.selectedSteps = new ArrayList<StatusStep>();
			StatusSelection.newStatus.steps = StatusSelection.selectedSteps;
			StatusSelection.isNewStatus = true;
			StatusSelection.openExistingSteps = false;
			    			    			
			// On tablet layouts the status manager screen is shown before the steps screen. On
			// phones only the steps screen is shown.
			if(((RootMainActivity)getActivity()).isTabletLayout())
				((RootMainActivity)getActivity()).showScreen(NavigationTarget.STATUSMANAGER, null, false);
			((RootMainActivity)getActivity()).showScreen(NavigationTarget.STEPSACTIVITY, null, false);
		}
		public final NewStatusClickListener clickListener;

		public NewStatusNextListener(NewStatusClickListener wrapped){
			clickListener = wrapped;
		}
	}
	
	/**
	 * Reopens the name prompt by clicking the add button on the user's behalf.
	 */
	public class RetryAddListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			addButton.performClick();
		}
		public final NewStatusNextListener nextListener;
		public RetryAddListener(NewStatusNextListener wrapped) {
			nextListener = wrapped;
		}
	}
	
	public class CancelAddListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
		public final NewStatusClickListener clickListener;

		public CancelAddListener(NewStatusClickListener wrapped){
			clickListener = wrapped;
		}
	}

	/**
	 * The detail button on a row opens a viewable status's steps. For any other status it shows a
	 * dialog whose buttons depend on the active and removable flags.
	 */
	public class StatusDetailClickListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
        	// Flags are compared as "yes" ignoring case, so any other value, such as "no", counts
        	// as false.
        	if(status.viewable.equalsIgnoreCase("yes"))
        	{
        		StatusSelection.openExistingSteps = true;
        		StatusSelection.isNewStatus = false;
        		String nameOfStatus = status.name;

        		StatusSelection.selectedStatusName = nameOfStatus;
        		StatusSelection.selectedStatus = status;
        		StatusSelection.selectedSteps = status.steps;
        		
    			if(((RootMainActivity)getActivity()).isTabletLayout())
    					((RootMainActivity)getActivity()).showScreen(NavigationTarget.STATUSMANAGER, null, false);
        		((RootMainActivity)getActivity()).showScreen(NavigationTarget.STEPSACTIVITY, null, false);	            		    			
        	}else{
        		AlertDialog messageDialog = new AlertDialog.Builder(getActivity()).create();
	        	    messageDialog.setCancelable(false);
	        	    // An active status gets only the base message. An inactive one adds a hint,
	        	    // which also mentions deleting when the status is removable.
	        	    messageDialog.setMessage(getString(R.string.status_unviewable) +
	        	    		(status.active.equalsIgnoreCase("yes")?"":
	        	    			getString(status.removable.equalsIgnoreCase("yes")?R.string.status_unviewable_activate_or_delete:R.string.status_unviewable_activate)));
	        	    
	        	    // The second button reads OK for an active status and Cancel otherwise. An
	        	    // inactive, removable status, for example, ends up with Cancel, Activate and
	        	    // Delete.
	        	    messageDialog.setButton2(status.active.equalsIgnoreCase("yes")?getString(R.string.confirm_ok):getString(R.string.cancel), new CancelDialogListener(this));
	        	    
	        	    if(!status.active.equalsIgnoreCase("yes"))
	        	    	messageDialog.setButton(getString(R.string.activate), new ActivateDialogListener(this));
	        	    	   	        	    
	        	    if(status.removable.equalsIgnoreCase("yes")) //only can delete if removable
   	        	    messageDialog.setButton3(getString(R.string.delete), new DeleteDialogListener(this));
	        	    
	        	    messageDialog.show();	            		
        	}
		}
		
		public final StatusAdapter adapter;
		public final Status status;
		public StatusDetailClickListener(StatusAdapter adapter,Status status){
			this.adapter = adapter;
			this.status = status;
		}		
	}
	
	public class CancelDialogListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
		public final StatusDetailClickListener detailListener;
		public CancelDialogListener(StatusDetailClickListener wrapped){
			detailListener = wrapped;
		}
	}
	
	/**
	 * Marks the chosen status active in the local list, then sends the activation and reloads from
	 * the server.
	 */
	public class ActivateDialogListener implements DialogInterface.OnClickListener
	{
		public void onClick(DialogInterface dialog, int whichButton) 
	      {
			// Matching is by name, so every status that shares the chosen name is set to "yes" and
			// all the rest to "no".
			for (int i = 0; i < statusList.size(); i++) {
				if (statusList.get(i).name.equals(detailListener.status.name)) {
					statusList.get(i).active = "yes";
				} else {
					statusList.get(i).active = "no";
				}
			}
    		detailListener.status.active="yes";
    		// sendThenReload acts on the shared selection, so it has to be set first.
    		StatusSelection.selectedStatus = detailListener.status;
    		sendThenReload(true);
    		dialog.dismiss();
	      }
		
		public final StatusDetailClickListener detailListener;    	
    	public ActivateDialogListener(StatusDetailClickListener wrapped){
    		detailListener = wrapped;
    	}
	}
	
	public class DeleteDialogListener implements DialogInterface.OnClickListener
	{
		public void onClick(DialogInterface dialog, int whichButton) 
	      {
    		// The selection is set before the removal is sent, for the same reason as in
    		// ActivateDialogListener.
    		StatusSelection.selectedStatus = detailListener.status;
    		sendThenReload(false);
    		dialog.dismiss();
	      }
		public final StatusDetailClickListener detailListener;    	
    	public DeleteDialogListener(StatusDetailClickListener wrapped){
    		detailListener = wrapped;
    	}
	}	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Later header updates check this field against null.
		statusText = null;
	}
	
	@Override
	public void onClick(View v) {		
		// Leaves the screen as it is while the shown status reads "offline". Both branches below
		// open the same screen.
		if (this.rootView.findViewById(R.id.settingsStatusNameText) != null
				&& ((TextView)this.rootView.findViewById(R.id.settingsStatusNameText)).getText().toString().equalsIgnoreCase("offline")) {
			return;
		}
		
		if(((RootMainActivity)getActivity()).isTabletLayout())
			((RootMainActivity)getActivity()).showScreen(NavigationTarget.STATUSMANAGER, null, false);
		else
			((RootMainActivity)getActivity()).showScreen(NavigationTarget.STATUSMANAGER, null, false);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,long id) {
		// Clicking a row selects its status. An already active status is left alone; any other is
		// activated in the background, with the row view passed so its icon can be updated.
		Status selectedObject = (Status) parent.getItemAtPosition(position);
		
		StatusSelection.selectedStatusName = selectedObject.name;
		StatusSelection.selectedSteps = selectedObject.steps;
		StatusSelection.selectedStatus = selectedObject;
		StatusSelection.isNewStatus = false;
		StatusSelection.openExistingSteps = true;
		
		// The selection is still updated for an active status before this early return.
		if(StatusSelection.selectedStatus.active.equalsIgnoreCase("yes"))
			return;
		new ActivateStatusTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
		// The item is read from the adapter by position and becomes the shared selection before
		// any branch runs.
		StatusSelection.selectedStatus = (Status) statusListView.getAdapter().getItem(position);
		
		StatusSelection.selectedStatusName = StatusSelection.selectedStatus.name;
		StatusSelection.selectedSteps = StatusSelection.selectedStatus.steps;
		
		// A viewable status opens its steps. Otherwise a dialog offers Activate when the status is
		// inactive and Delete when it is removable.
		if(StatusSelection.selectedStatus.viewable.equalsIgnoreCase("yes"))
    	{
    		StatusSelection.openExistingSteps = true;
    		StatusSelection.isNewStatus = false;
    		String nameOfStatus = StatusSelection.selectedStatus.name;

    		StatusSelection.selectedStatusName = nameOfStatus;
    		StatusSelection.selectedSteps = StatusSelection.selectedStatus.steps;
    		
    		
			if(((RootMainActivity)getActivity()).isTabletLayout())
					((RootMainActivity)getActivity()).showScreen(NavigationTarget.STATUSMANAGER, null, false);
    		((RootMainActivity)getActivity()).showScreen(NavigationTarget.STEPSACTIVITY, null, false);    		    			
    	}
		else{
    	// Available options: Activate (if it's not activated already), Delete (if it's deletable)
    	    	
    	AlertDialog messageDialog = new AlertDialog.Builder(this.getActivity()).create();
	    messageDialog.setCancelable(false);
	    messageDialog.setMessage(getString(R.string.status_unviewable) +			
	    		(StatusSelection.selectedStatus.active.equalsIgnoreCase("yes")?"":
					getString(StatusSelection.selectedStatus.removable.equalsIgnoreCase("yes")?R.string.status_unviewable_activate_or_delete:R.string.status_unviewable_activate)));
	    
	    messageDialog.setButton2(StatusSelection.selectedStatus.active.equalsIgnoreCase("yes")?getString(R.string.confirm_ok):getString(R.string.cancel), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	dialog.dismiss();
	        }
	    });
	    
	    if(!StatusSelection.selectedStatus.active.equalsIgnoreCase("yes")) //only can activate if not activated
    	    messageDialog.setButton(getString(R.string.activate), new DialogInterface.OnClickListener() {
    	        public void onClick(DialogInterface dialog, int which) {
    				// Local flags are set just as in ActivateDialogListener. Here activation goes
    				// through ActivateStatusTask, which updates the icons without a reload.
    				for (int i = 0; i < statusList.size(); i++) {
    					if (statusList.get(i).name.equals(StatusSelection.selectedStatus.name)) {
    						statusList.get(i).active = "yes";
    					} else {
    						statusList.get(i).active = "no";
    					}
    				}    				
    	    		StatusSelection.selectedStatus.active="yes";
    	    		
    	    			new ActivateStatusTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);    	    			
    	    		dialog.dismiss();
    	        }
    	    });
	    
	    if(StatusSelection.selectedStatus.removable.equalsIgnoreCase("yes")) //only can delete if removable
	    	messageDialog.setButton3(getString(R.string.delete), new DialogInterface.OnClickListener() {
    	        public void onClick(DialogInterface dialog, int which) {
    	        	// Removes the status set as the selection at the start of this method, then
    	        	// reloads the list.
    	        	sendThenReload(false);
    	        	dialog.dismiss();
    	        }
    	    });

	    messageDialog.show();
	}
		// Returning true consumes the long press, so onItemClick does not fire as well.
		return true;
}

	
	/**
	 * Builds each row from statuslistitem: name, active icon and detail button, all in the Arial
	 * font.
	 */
	public class StatusAdapter extends ArrayAdapter<Status> 
	{        

	    public StatusAdapter(Context context, int itemResId,
	            int textViewResourceId, List<Status> objects)
	    {
	        super(context, itemResId, textViewResourceId, objects);	        

	    }


	    @Override
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
	    	
	        View row = convertView;

	        // Recycled rows are reused as they are, and only missing rows are inflated.
	        if (convertView == null)
	        {
	            LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(
	                    Context.LAYOUT_INFLATER_SERVICE);

	            // Obtain the view from the resource file (layout)
	            row = inflater.inflate(R.layout.statuslistitem, null);

	        }

	        // Get the data item for the status in question
	        Status data = this.getItem(position);
	        if (data != null)
	        {
	            // get the status name
	            TextView statusName = (TextView) row.findViewById(R.id.statusName);
	            // get the img view
	            ImageView statusIcon = (ImageView) row.findViewById(R.id.statusIcon);
	            if (statusName != null)
	            {
	            	// Loads the font again for every row and stores it in the typeface field,
	            	// which applyTypeface below uses.
	            	typeface = Typeface.createFromAsset(getActivity().getAssets(),"arial.ttf");
	            	statusName.setTypeface(typeface);
	            	// Passes the item's text through Html.fromHtml, which decodes entities and
	            	// drops tags, and stores the plain result back in data.name. The model itself
	            	// is changed.
	            	data.name= Html.fromHtml(data.toString()).toString();
	            	statusName.setText(data.toString());
	            	statusName.setSelected(true);
	                // The icon background shows the active flag, which is compared as "yes"
	                // ignoring case.
	                if (data.active.equalsIgnoreCase("yes")) {
	                	statusIcon.setBackgroundResource(R.drawable.isactivate);
	                } else {
	                	statusIcon.setBackgroundResource(R.drawable.isnotactivate);
	                }
	            }
	            
	            // Apply onclick listener here
	            Button statusDetailButton = (Button) row.findViewById(R.id.statusDetailButton);
	            // Each bind attaches a new listener holding this row's status, so a recycled row
	            // never keeps the old status.
	            if(statusDetailButton!=null) statusDetailButton.setOnClickListener(new StatusDetailClickListener(this, data));
	            statusName.setTypeface(typeface);
	        }
	        LinearLayout layout = (LinearLayout)row;
	        // Stops the detail button from taking focus, so clicks and long presses on the row
	        // still reach the list's listeners.
	        layout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	        
	        if(row instanceof ViewGroup) applyTypeface((ViewGroup) row);
	        
	        return row;
	    }
	}	
}
