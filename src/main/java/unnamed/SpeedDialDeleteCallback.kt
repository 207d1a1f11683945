/*
 * Handles the repository's reply to a delete request from SpeedDialViewModel.deleteSelected.
 * Loading is cleared on both paths. Errors become a display message, and success reloads the list
 * before posting the confirmation.
 */
package unnamed

import com.welsanor.call.R
import org.json.JSONObject

internal class SpeedDialDeleteCallback(private val viewModel: SpeedDialViewModel) : SpeedDialRepository.ResponseCallback {
    override fun onError(message: String?) {
        viewModel.loading.value = false
        Logger.d("Error : $message")
        message?.let {
            try {
                // A parse failure lands in the catch, which passes the raw message through
                // splitFirst instead of errors.data.
                val json = JSONObject(message)
                val errors = json.optJSONObject("errors")
                val error = errors?.optString("data", "")
                viewModel.errorMessage.value = error?.splitFirst(":") ?: ""
                Logger.d("Error : $message")
            } catch (e: Exception) {
                viewModel.errorMessage.value = message.splitFirst(":")
            }
        }
    }

    override fun onSuccess(json: JSONObject) {
        viewModel.loading.value = false
        Logger.d("Success : Created SpeedDial")
        // The reload also clears the selection, so the deleted entries no longer count as
        // selected.
        viewModel.loadSpeedDials()
        viewModel.successMessage.value = viewModel.application.getString(R.string.speed_dial_deleted)
    }
}
