/*
 * Lets the user reorder time-slot priorities in a drag-and-drop list and sends the changes to a
 * server. onCreateView snapshots TimeSlotStore.priorityItems and wires the adapter, the drag
 * listeners and the cancel and finish buttons; cancel restores the snapshot, and finish starts
 * PriorityTask on the thread pool. The task walks the priority items, builds an XML request for
 * each change, encrypts it with AES/CBC and sends it over a plain socket, then reads one reply
 * line and looks for an ok result. Failures collect in the static problems list, which
 * onPostExecute turns into a dialog on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import welsanor.com.root.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.linphone.RootMainActivity;
import org.linphone.setup.ProvisioningUtils;
import org.linphone.ui.DragNDropListView;

public class PriorityEditorFragment extends Fragment implements TaskCallback {

	/**
	 * Runs the server sync off the UI thread. doInBackground works on shared static state
	 * (TimeSlotStore, problems), and onPostExecute reports back on the UI thread through the
	 * fragment's getString and activity, so the fragment needs to be attached when the task ends.
	 */
	public static class PriorityTask extends AsyncTask<Void, Void, Void> {
		public Fragment fragment;
		public Context context;
		public View view;
		/**
		 * Item being sent. checkPriorities sets it before each send call, and all three send
		 * methods read their data from it, so they only make sense inside that loop.
		 */
		public PriorityItem currentItem;

		public PriorityTask(Fragment fragment, View view) {
			this.fragment = fragment;
			this.view = view;
			// The context is taken from the fragment's activity when the task is built on the UI
			// thread. It is used later for account settings and for the follow-up launcher.
			this.context = fragment.getActivity();
		}

		@Override
		public Void doInBackground(Void... params) {
			checkPriorities();
			return null;
		}

		/**
		 * Sends the assignment changes of every priority item and collects a message for each one that failed.
		 */
		public void checkPriorities() {
			// With no priority items the run ends here, and problems is left as it was.
			if (TimeSlotStore.priorityItems == null) {
				return;
			}
			// A fresh list is made for each run. onPostExecute reads this static list after the
			// loop, so every failure collected here reaches the dialog.
			problems = new ArrayList<String>();
			for (int i = 0; i < TimeSlotStore.priorityItems.size(); i++) {
				currentItem = TimeSlotStore.priorityItems.get(i);

				// An item counts as changed when it became assigned in this session or was never
				// saved. Both cases send the slot with its status id and then its priority. Each
				// send returns 0 on success and 1 on failure, so the sum is 0 only when both
				// worked; for example, 0 + 1 = 1 records one problem.
				if ((TimeSlotStore.priorityItems.get(i).assigned && !TimeSlotStore.priorityItems.get(i).wasAssigned)
						|| !TimeSlotStore.priorityItems.get(i).saved) {

					int problemStatus = sendTimeSlotWithStatus();
					problemStatus += sendTimeSlotPriority();
					if (problemStatus > 0) {
						// The message names the slot by its toString. When the slot is no longer
						// in TimeSlotStore.timeSlots, it falls back to the unknown-period text
						// filled with the raw id.
						problems.add(String.format(fragment.getString(R.string.message_assigning_priority_unsuccessful),
								findTimeSlotById(currentItem.timeSlotId) == null ? String.format(fragment.getString(R.string.unknown_timeperiod), ""
										+ currentItem.timeSlotId) : findTimeSlotById(currentItem.timeSlotId).toString()));
					}
				} else if (TimeSlotStore.priorityItems.get(i).wasAssigned && !TimeSlotStore.priorityItems.get(i).assigned) {
					// An item that lost its assignment is sent once, without a status id, and only
					// a failure of that call is recorded. Items that are neither changed nor
					// unassigned send nothing.
					int problemStatus = sendTimeSlot();
					if (problemStatus > 0) {
						problems.add(String.format(fragment.getString(R.string.message_unassigning_priority_unsuccessful),
								findTimeSlotById(currentItem.timeSlotId) == null ? String.format(fragment.getString(R.string.unknown_timeperiod), ""
										+ currentItem.timeSlotId) : findTimeSlotById(currentItem.timeSlotId).toString()));
					}
				}
			}
		}

		/**
		 * Sends the current item's time slot as a setTimeSlot request, without a status id.
		 * Returns 0 when the reply carries an ok result and 1 otherwise, including on any
		 * exception.
		 */
		public int sendTimeSlot() {
			Socket ss;
			int status = -1;
			// This is null when the id is unknown. The first field access then throws, and the
			// catch below returns 1.
			TimeSlot sentSlot = findTimeSlotById(currentItem.timeSlotId);
			String sd = null;

			try {

				String unencryptMsg = "<request><auth><user>" + ProvisioningUtils.escapeXml(AccountSettings.getUsername(context)) + "</user><password>"
						+ ProvisioningUtils.escapeXml(AccountSettings.getPassword(context)) + "</password>" + "</auth><action><name>setTimeSlot</name><data><timeSlot>" + "<name>"
						+ ProvisioningUtils.escapeXml(sentSlot.name) + "</name>" + "<id>" + ProvisioningUtils.escapeXml(sentSlot.id) + "</id>" + "<owner_type>"
						+ ProvisioningUtils.escapeXml(sentSlot.ownerType) + "</owner_type>" + "<description>" + ProvisioningUtils.escapeXml(sentSlot.description) + "</description>";

				// Each detail becomes one detail element holding its name, its description and one
				// recurrence element chosen by the recurrence's runtime type. A recurrence of none
				// of the five checked types leaves only the name and description.
				for (int i = 0; i < sentSlot.details.size(); i++) {
					TimeSlotDetail td = sentSlot.details.get(i);
					unencryptMsg += "<detail><name>" + ProvisioningUtils.escapeXml(td.name) + "</name>";

					unencryptMsg += "<desc>" + ProvisioningUtils.escapeXml(td.description) + "</desc>";

					if (td.recurrence instanceof OnceRecurrence) {
						OnceRecurrence recurrence = (OnceRecurrence) td.recurrence;
						unencryptMsg += "<once>" + "<once_start>" + recurrence.startDate + " " + recurrence.startTime + "</once_start><once_end>" + recurrence.endDate + " "
								+ recurrence.endTime + "</once_end>" + "</once>";

					} else if (td.recurrence instanceof YearlyRecurrence) {

						YearlyRecurrence recurrence = (YearlyRecurrence) td.recurrence;
						// Month and day are regrouped by position: start 03-15 and end 04-20 give
						// month 03-04 and day 15-20. Both strings need at least one dash, or the
						// index 1 access throws and the send fails with 1.
						String[] startMDexploded = recurrence.startMonthDay.split("-");
						String[] endMDexploded = recurrence.endMonthDay.split("-");
						String starta = "";
						String enda = "";
						starta = startMDexploded[0] + "-" + endMDexploded[0];
						enda = startMDexploded[1] + "-" + endMDexploded[1];
						unencryptMsg += "<yearly>" + "<month>" + starta + "</month>" + "<day>" + enda + "</day>" + "<time>" + recurrence.startTime + "-"
								+ recurrence.endTime + "</time>" + "</yearly>";

					} else if (td.recurrence instanceof MonthlyRecurrence) {
						MonthlyRecurrence recurrence = (MonthlyRecurrence) td.recurrence;

						unencryptMsg += "<monthly>" + "<mode>" + recurrence.mode + "</mode>";

						// Mode 1 sends the first two entries as a day range. Mode 2 sends all
						// entries but the last, comma-joined, then the last after a colon; for
						// example, days {1, 3, 5, 2} give 1,3,5:2. Any other mode sends no day
						// element, only mode and time.
						if (recurrence.mode == 1) {
							unencryptMsg += "<day>" + recurrence.days[0] + "-" + recurrence.days[1] + "</day>";
						} else if (recurrence.mode == 2) {

							unencryptMsg += "<daysbyappearence>";
							for (int j = 0; j < recurrence.days.length - 1; j++) {
								unencryptMsg += "" + (j == 0 ? "" : ",") + "" + recurrence.days[j];
							}

							unencryptMsg += ":" + recurrence.days[recurrence.days.length - 1] + "</daysbyappearence>";
						}

						unencryptMsg += "<time>" + recurrence.startTime + "-" + recurrence.endTime + "</time>" + "</monthly>";

					} else if (td.recurrence instanceof WeeklyRecurrence) {

						WeeklyRecurrence recurrence = (WeeklyRecurrence) td.recurrence;
						unencryptMsg += "<weekly>" + "<day>";
						// Weekly days are comma-joined in array order, so {1, 3, 5} gives 1,3,5.
						// An empty array leaves the day element empty.
						for (int j = 0; j < recurrence.days.length; j++) {
							unencryptMsg += "" + (j == 0 ? "" : ",") + "" + recurrence.days[j];
						}
						unencryptMsg += "</day>" + "<time>" + recurrence.startTime + "-" + recurrence.endTime + "</time>" + "</weekly>";

					} else if (td.recurrence instanceof DailyRecurrence) {

						DailyRecurrence recurrence = (DailyRecurrence) td.recurrence;
						unencryptMsg += "<daily>" + "<time>" + recurrence.startTime + "-" + recurrence.endTime + "</time>" + "</daily>";

					}
					unencryptMsg += "</detail>";

				}

				unencryptMsg += "</timeSlot></data></action></request>";

				// The AES key is the first 16 bytes of the UTF-8 form of CipherUtil.KEY,
				// zero-filled at the end if that is shorter. Encryption here and decryption of the
				// reply use this same 128-bit key.
				byte[] aesKeyPlain = CipherUtil.KEY.getBytes("UTF-8");
				byte[] aesKey = new byte[16];
				System.arraycopy(aesKeyPlain, 0, aesKey, 0, Math.min(aesKeyPlain.length, 16));

				String message = unencryptMsg;

				byte[] plaintext = message.getBytes("UTF-8");

				SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				// A new zero-filled 16-byte IV is used. The reply below is decrypted with the same
				// IV and key, so both sides must agree on it.
				byte[] iv = new byte[16];
				IvParameterSpec ivSpec = new IvParameterSpec(iv);
				cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
				byte[] ciphertext = cipher.doFinal(plaintext);

				// The ciphertext is text-encoded by CipherUtil and wrapped in an outer request
				// element, which is the only thing written to the socket.
				String encrypted = "<request><encrypt>" + CipherUtil.encode(ciphertext) + "</encrypt></request>";

				String server = AccountSettings.getServerAddress(context);
				String port = "13134";
				// Each call opens its own connection to the configured server address, trimmed of
				// surrounding whitespace, on a fixed port.
				ss = new Socket(server.trim(), Integer.parseInt(port));

				DataOutputStream oos = new DataOutputStream(ss.getOutputStream());

				DataInputStream inFromServer = new DataInputStream(ss.getInputStream());
				// writeBytes writes the low byte of each char. Only one reply line is read, and a
				// stream that closes with no data yields null, which throws at the contains check
				// and ends in the catch with 1.
				oos.writeBytes(encrypted);

				String sentence = inFromServer.readLine();
				ss.close();

				// without an encrypted reply the request text itself is checked below
				if (sentence.contains("<encrypt>")) {
					// The text between the encrypt tags is cut out; the offset of 9 is the length
					// of the opening tag. It is then decoded and decrypted with the same key and
					// IV, and the result replaces the text that is checked below.
					String unencypted = "", encypted = sentence.substring(sentence.indexOf("<encrypt>") + 9, sentence.indexOf("</encrypt>"));
					byte[] messageB;

					iv = new byte[16];
					ivSpec = new IvParameterSpec(iv);
					keySpec = new SecretKeySpec(aesKey, "AES");
					cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
					messageB = cipher.doFinal(CipherUtil.decode(encypted));
					unencypted = new String(messageB);
					unencryptMsg = unencypted;
				}

				// The first 21 characters are dropped before the search, so the ok marker counts
				// only if it appears after them. A text shorter than 21 characters throws here and
				// gives 1.
				sd = unencryptMsg.substring(21);

				if (sd.contains("<result>ok</result>")) {

					status = 0;

				} else {

					status = 1;
				}

			} catch (UnknownHostException ee) {
				String err = "";
				for (int i = 0; i < ee.getStackTrace().length; i++) {
					err += ee.getStackTrace()[i] + "\n";
				}

				// Any failure, from building the request to parsing the reply, makes the method
				// return 1, which checkPriorities counts as a problem.
				return 1;
			} catch (Exception ee) {
				String err = "";
				for (int i = 0; i < ee.getStackTrace().length; i++) {
					err += ee.getStackTrace()[i] + "\n";
				}

				return 1;
			}

			return status;
		}

		/**
		 * Same request and exchange as sendTimeSlot, except that the slot element also carries the
		 * current item's status id as matching_statusId. Used for items that are newly assigned or
		 * unsaved.
		 */
		public int sendTimeSlotWithStatus() {
			Socket ss;
			int status = -1;
			TimeSlot sentSlot = findTimeSlotById(currentItem.timeSlotId);
			String sd = null;

			try {

				String unencryptMsg = "<request><auth><user>" + ProvisioningUtils.escapeXml(AccountSettings.getUsername(context)) + "</user><password>"
						+ ProvisioningUtils.escapeXml(AccountSettings.getPassword(context)) + "</password>" + "</auth><action><name>setTimeSlot</name><data><timeSlot>" + "<name>"
						+ ProvisioningUtils.escapeXml(sentSlot.name) + "</name>" + "<id>" + ProvisioningUtils.escapeXml(sentSlot.id) + "</id>" + "<owner_type>"
						+ ProvisioningUtils.escapeXml(sentSlot.ownerType) + "</owner_type>" + "<description>" + ProvisioningUtils.escapeXml(sentSlot.description) + "</description>"
						+ "<matching_statusId>" + ProvisioningUtils.escapeXml(currentItem.statusId) + "</matching_statusId>";

				for (int i = 0; i < sentSlot.details.size(); i++) {
					TimeSlotDetail td = sentSlot.details.get(i);
					unencryptMsg += "<detail><name>" + ProvisioningUtils.escapeXml(td.name) + "</name>";

					unencryptMsg += "<desc>" + ProvisioningUtils.escapeXml(td.description) + "</desc>";

					if (td.recurrence instanceof OnceRecurrence) {
						OnceRecurrence recurrence = (OnceRecurrence) td.recurrence;
						unencryptMsg += "<once>" + "<once_start>" + recurrence.startDate + " " + recurrence.startTime + "</once_start><once_end>" + recurrence.endDate + " "
								+ recurrence.endTime + "</once_end>" + "</once>";

					} else if (td.recurrence instanceof YearlyRecurrence) {

						YearlyRecurrence recurrence = (YearlyRecurrence) td.recurrence;
						String[] startMDexploded = recurrence.startMonthDay.split("-");
						String[] endMDexploded = recurrence.endMonthDay.split("-");
						String starta = "";
						String enda = "";
						starta = startMDexploded[0] + "-" + endMDexploded[0];
						enda = startMDexploded[1] + "-" + endMDexploded[1];
						unencryptMsg += "<yearly>" + "<month>" + starta + "</month>" + "<day>" + enda + "</day>" + "<time>" + recurrence.startTime + "-"
								+ recurrence.endTime + "</time>" + "</yearly>";

					} else if (td.recurrence instanceof MonthlyRecurrence) {
						MonthlyRecurrence recurrence = (MonthlyRecurrence) td.recurrence;

						unencryptMsg += "<monthly>" + "<mode>" + recurrence.mode + "</mode>";

						if (recurrence.mode == 1) {
							unencryptMsg += "<day>" + recurrence.days[0] + "-" + recurrence.days[1] + "</day>";
						} else if (recurrence.mode == 2) {

							unencryptMsg += "<daysbyappearence>";
							for (int j = 0; j < recurrence.days.length - 1; j++) {
								unencryptMsg += "" + (j == 0 ? "" : ",") + "" + recurrence.days[j];
							}

							unencryptMsg += ":" + recurrence.days[recurrence.days.length - 1] + "</daysbyappearence>";
						}

						unencryptMsg += "<time>" + recurrence.startTime + "-" + recurrence.endTime + "</time>" + "</monthly>";

					} else if (td.recurrence instanceof WeeklyRecurrence) {

						WeeklyRecurrence recurrence = (WeeklyRecurrence) td.recurrence;
						unencryptMsg += "<weekly>" + "<day>";
						for (int j = 0; j < recurrence.days.length; j++) {
							unencryptMsg += "" + (j == 0 ? "" : ",") + "" + recurrence.days[j];
						}
						unencryptMsg += "</day>" + "<time>" + recurrence.startTime + "-" + recurrence.endTime + "</time>" + "</weekly>";

					} else if (td.recurrence instanceof DailyRecurrence) {

						DailyRecurrence recurrence = (DailyRecurrence) td.recurrence;
						unencryptMsg += "<daily>" + "<time>" + recurrence.startTime + "-" + recurrence.endTime + "</time>" + "</daily>";

					}
					unencryptMsg += "</detail>";

				}

				unencryptMsg += "</timeSlot></data></action></request>";

				byte[] aesKeyPlain = CipherUtil.KEY.getBytes("UTF-8");
				byte[] aesKey = new byte[16];
				System.arraycopy(aesKeyPlain, 0, aesKey, 0, Math.min(aesKeyPlain.length, 16));

				String message = unencryptMsg;

				byte[] plaintext = message.getBytes("UTF-8");

				SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				byte[] iv = new byte[16];
				IvParameterSpec ivSpec = new IvParameterSpec(iv);
				cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
				byte[] ciphertext = cipher.doFinal(plaintext);

				String encrypted = "<request><encrypt>" + CipherUtil.encode(ciphertext) + "</encrypt></request>";

				String server = AccountSettings.getServerAddress(context);
				String port = "13134";
				ss = new Socket(server.trim(), Integer.parseInt(port));

				DataOutputStream oos = new DataOutputStream(ss.getOutputStream());

				DataInputStream inFromServer = new DataInputStream(ss.getInputStream());
				oos.writeBytes(encrypted);

				String sentence = inFromServer.readLine();
				ss.close();

				// without an encrypted reply the request text itself is checked below
				if (sentence.contains("<encrypt>")) {
					String unencypted = "", encypted = sentence.substring(sentence.indexOf("<encrypt>") + 9, sentence.indexOf("</encrypt>"));
					byte[] messageB;

					iv = new byte[16];
					ivSpec = new IvParameterSpec(iv);
					keySpec = new SecretKeySpec(aesKey, "AES");
					cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
					messageB = cipher.doFinal(CipherUtil.decode(encypted));
					unencypted = new String(messageB);
					unencryptMsg = unencypted;
				}

				sd = unencryptMsg.substring(21);

				if (sd.contains("<result>ok</result>")) {

					status = 0;

				} else {

					status = 1;
				}

			} catch (UnknownHostException ee) {
				String err = "";
				for (int i = 0; i < ee.getStackTrace().length; i++) {
					err += ee.getStackTrace()[i] + "\n";
				}

				return 1;
			} catch (Exception ee) {
				String err = "";
				for (int i = 0; i < ee.getStackTrace().length; i++) {
					err += ee.getStackTrace()[i] + "\n";
				}

				return 1;
			}

			return status;
		}

		
		/**
		 * Sends a setTimeSlotPriority request holding only the current item's slot id and its
		 * priority, formatted by ProvisioningUtils.formatValue. Key, IV, transport and result
		 * check match the two slot senders, and it returns 0 on an ok reply and 1 otherwise.
		 */
		public int sendTimeSlotPriority() {
			TimeSlot sentSlot = findTimeSlotById(currentItem.timeSlotId);
			Socket ss;
			int status = -1;
			String sd = null;
			try {
				String unencryptMsg = "<request><auth><user>" + ProvisioningUtils.escapeXml(AccountSettings.getUsername(context)) + "</user><password>"
						+ ProvisioningUtils.escapeXml(AccountSettings.getPassword(context)) + "</password>" + "</auth><action><name>setTimeSlotPriority</name><data><timeSlot>"
						+ "<id>" + ProvisioningUtils.escapeXml(currentItem.timeSlotId) + "</id>" + "<priority>" + ProvisioningUtils.formatValue(currentItem.priority)
						+ "</priority>" + "</timeSlot></data></action></request>";

				byte[] aesKeyPlain = CipherUtil.KEY.getBytes("UTF-8");
				byte[] aesKey = new byte[16];
				System.arraycopy(aesKeyPlain, 0, aesKey, 0, Math.min(aesKeyPlain.length, 16));

				String message = unencryptMsg;

				byte[] plaintext = message.getBytes("UTF-8");

				SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				byte[] iv = new byte[16];
				IvParameterSpec ivSpec = new IvParameterSpec(iv);
				cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
				byte[] ciphertext = cipher.doFinal(plaintext);

				String encrypted = "<request><encrypt>" + CipherUtil.encode(ciphertext) + "</encrypt></request>";

				String server = AccountSettings.getServerAddress(context);
				String port = "13134";
				ss = new Socket(server.trim(), Integer.parseInt(port));

				DataOutputStream oos = new DataOutputStream(ss.getOutputStream());

				DataInputStream inFromServer = new DataInputStream(ss.getInputStream());
				oos.writeBytes(encrypted);

				String sentence = inFromServer.readLine();
				ss.close();

				// without an encrypted reply the request text itself is checked below
				if (sentence.contains("<encrypt>")) {
					String unencypted = "", encypted = sentence.substring(sentence.indexOf("<encrypt>") + 9, sentence.indexOf("</encrypt>"));
					byte[] messageB;

					iv = new byte[16];
					ivSpec = new IvParameterSpec(iv);
					keySpec = new SecretKeySpec(aesKey, "AES");
					cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
					messageB = cipher.doFinal(CipherUtil.decode(encypted));
					unencypted = new String(messageB);
					unencryptMsg = unencypted;
				}

				sd = unencryptMsg.substring(21);

				if (sd.contains("<result>ok</result>")) {

					status = 0;

				} else {
					status = 1;
				}

			} catch (UnknownHostException ee) {
				String err = "";
				for (int i = 0; i < ee.getStackTrace().length; i++) {
					err += ee.getStackTrace()[i] + "\n";
				}

				return 1;
			} catch (Exception ee) {
				String err = "";
				for (int i = 0; i < ee.getStackTrace().length; i++) {
					err += ee.getStackTrace()[i] + "\n";
				}

				return 1;
			}

			return status;
		}

		@Override
		public void onPreExecute() {
			// Disables the clicked view while the task runs, so the finish button cannot start a
			// second run before onPostExecute enables it again.
			if (this.view != null) {
				this.view.setEnabled(false);
			}
		}

		@Override
		public void onPostExecute(Void result) {
			if (this.view != null) {
				this.view.setEnabled(true);
			}

			// Each problem is prefixed with a tab and a bullet. Line breaks inside all but the
			// last entry are kept and those in the last are removed, so entries A\n and B\n give
			// \t•A\n\t•B.
			if (problems != null && problems.size() > 0) {
				String message = "";
				for (int i = 0; i < problems.size(); i++) {
					message += "\t•" + problems.get(i).replace("\n", (i != (problems.size() - 1)) ? "\n" : "");
				}

				showMessageDialog(fragment, fragment.getString(R.string.message_priority_problems_occured) + message, false);
			} else {
				// On full success, a new launcher run is started with a callback that ignores both
				// results. The fragment is resumed again if it is a time slot list, and a success
				// dialog is shown.
				TaskCallback callback = new TaskCallback() {

					@Override
					public void onSetupResult(Void result) {

					}

					@Override
					public void onSetupFinished() {

					}
				};
				TaskLauncher.create(context, callback).start();
				if (fragment instanceof TimeSlotListFragment) {
					fragment.onResume();
				}
				showMessageDialog(fragment, fragment.getString(R.string.message_priority_successful), false);
			}
		}

	}
	
	/**
	 * Searches TimeSlotStore.timeSlots in order for the first slot whose id equals the given one,
	 * where compareTo returning zero means the strings are equal. Returns null when none matches,
	 * and a null id throws at compareTo.
	 */
	public static TimeSlot findTimeSlotById(String id) {
		TimeSlot found = null;
		int i = 0;
		for (i = 0; i < TimeSlotStore.timeSlots.size(); i++) {
			if (id.compareTo(TimeSlotStore.timeSlots.get(i).id) == 0) {
				found = TimeSlotStore.timeSlots.get(i);
				break;
			}
		}
		return found;
	}
	
	/**
	 * Starts a TaskLauncher for the given callback; the same call is made inline after a
	 * successful priority sync.
	 */
	public static void launchTask(Context context, TaskCallback callback) {
		TaskLauncher.create(context, callback).start();
	}

	/**
	 * Shows a one-button dialog that the user cannot cancel with back or an outside tap. OK
	 * dismisses it and, when closeAfter is true, also pops the fragment back stack. The fragment
	 * must be attached, since its activity builds the dialog.
	 */
	public static void showMessageDialog(final Fragment fragment, String message, final boolean closeAfter) {
		AlertDialog dia = new AlertDialog.Builder(fragment.getActivity()).create();
		dia.setCancelable(false);
		dia.setMessage(message);
		dia.setButton(fragment.getString(R.string.message_ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (closeAfter) {
					fragment.getParentFragmentManager().popBackStack();
				}
			}
		});
		dia.show();
	}

	public ListView priorityList;
	public PriorityAdapter adapter;
	public TextView cancelButton, finishButton;
	/**
	 * Static flag shared across instances. Both the cancel path and the tablet start-up path reset
	 * it to false.
	 */
	public static boolean priorityDirty = false;
	/**
	 * Static list of failure messages, written by the background task and read in onPostExecute.
	 * Every PriorityTask shares it.
	 */
	public static ArrayList<String> problems;
	/**
	 * Taken when the view is created; cancel puts it back in place of the live list.
	 */
	public ArrayList<PriorityItem> slotsBackup;
	/**
	 * Moves the dropped row in the adapter and refreshes the list. The instanceof check also skips
	 * the move while adapter is still null.
	 */
	public final DropListener itemMoveListener = new DropListener() {

		@Override
		public void onDrop(int from, int to) {
			if (adapter instanceof PriorityAdapter) {
				adapter.moveItem(from, to);
				adapter.notifyDataSetChanged();
			}
		}
	};
	/**
	 * Hides a row while it is dragged and shows it again on drop. savedBackgroundColor carries the
	 * row's drawing-cache background colour from onStartDrag to onStopDrag, so each start must be
	 * followed by a stop on the same row before another drag begins.
	 */
	public final DragListener dragListener = new DragListener() {

		int backgroundColor = 0xE0103010;
		int savedBackgroundColor;

		@Override
		public void onStartDrag(View listItem) {

			listItem.setVisibility(View.INVISIBLE);

			savedBackgroundColor = listItem.getDrawingCacheBackgroundColor();
			listItem.setBackgroundColor(backgroundColor);

			// The row's image, if the layout has one, is hidden along with the row and shown again
			// in onStopDrag.
			ImageView iv = (ImageView) listItem.findViewById(R.id.ImageView01);

			if (iv != null) {

				iv.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onDrag(int x, int y, ListView listView) {

		}

		@Override
		public void onStopDrag(View listItem) {

			listItem.setVisibility(View.VISIBLE);
			listItem.setBackgroundColor(savedBackgroundColor);
			ImageView iv = (ImageView) listItem.findViewById(R.id.ImageView01);

			if (iv != null) {

				iv.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflater.inflate(R.layout.activity_timeslot_manager, container, false);

		// The backup is a separate list of new PriorityItem objects, one made from each live item.
		// It is left empty when there are no items.
		slotsBackup = new ArrayList<PriorityItem>();
		if (TimeSlotStore.priorityItems != null && TimeSlotStore.priorityItems.size() > 0) {

			for (int i = 0; i < TimeSlotStore.priorityItems.size(); i++) {
				slotsBackup.add(new PriorityItem(TimeSlotStore.priorityItems.get(i)));
			}
		}

		priorityList = (ListView) rootView.findViewById(R.id.prioritylist);

		// The adapter is built over TimeSlotStore.timeSlots. Its add action switches the activity
		// to the time slot editor screen.
		adapter = new PriorityAdapter(getActivity(), TimeSlotStore.timeSlots, new PriorityAdapter.OnAddClickListener() {
			@Override
			public void onAddClick() {
				((RootMainActivity) getActivity()).showScreen(NavigationTarget.TIMESLOTEDITOR, null, false);
			}
		});

		priorityList.setAdapter(adapter);
		// Drag and drop is wired only when the layout supplies the drag-capable list type.
		if (priorityList instanceof DragNDropListView) {
			((DragNDropListView) priorityList).setDropListener(itemMoveListener);
			((DragNDropListView) priorityList).setDragListener(dragListener);
		}

		cancelButton = (TextView) rootView.findViewById(R.id.cancelOperation);
		if (cancelButton != null) {
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel swaps the backup in as the live list and pops this screen. On a
					// tablet layout with a selected adapter item, it pops once more. It then
					// clears the dirty flag and sets both of the activity's unsaved-changes flags.
					TimeSlotStore.priorityItems = slotsBackup;
					getParentFragmentManager().popBackStack();
					if (PriorityAdapter.selectedItem != null && ((RootMainActivity) getActivity()).isTabletLayout()) {
						getParentFragmentManager().popBackStack();
					}
					priorityDirty = false;
					((RootMainActivity) getActivity()).unsavedChangesConfirmed = true;
					((RootMainActivity) getActivity()).unsavedChangesDiscarded = true;
				}
			});
		}

		finishButton = (TextView) rootView.findViewById(R.id.finishOperation);
		if (finishButton != null) {
			finishButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each click starts a new PriorityTask on the shared thread pool and passes
					// the button, so the task can disable it while it runs.
					new PriorityTask(PriorityEditorFragment.this, v).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			});
		}

		// On a tablet, with time slots loaded and nothing selected, the adapter's selection starts
		// at the first row and the dirty flag is cleared.
		if (((RootMainActivity) getActivity()).isTabletLayout()) {
			if (TimeSlotStore.timeSlots != null && TimeSlotStore.timeSlots.size() > 0) {
				if (PriorityAdapter.selectedItem == null) {
					PriorityAdapter.selectedPosition = 0;
					priorityDirty = false;
				}
			}
		}

		return rootView;
	}

	public View rootView;

	@Override
	public void onSetupFinished() {

	}

	@Override
	public void onSetupResult(Void result) {

	}

	@Override
	public void onResume() {
		// Refreshes the list on every resume, including when PriorityTask calls onResume directly.
		// adapter is set in onCreateView, so this relies on the view having been created first.
		super.onResume();
		adapter.notifyDataSetChanged();
		((RootMainActivity) getActivity()).selectSettingsMenu();
	}

}
