/*
 * Handles the repository's reply to a speed dial creation request for SpeedDialViewModel. Both
 * outcomes clear the loading flag. An error is reduced to a display message, and success posts a
 * confirmation and reloads the list.
 */
package unnamed

import com.welsanor.call.R
import org.json.JSONObject

internal class SpeedDialCreateCallback(private val viewModel: SpeedDialViewModel) : SpeedDialRepository.ResponseCallback {
    override fun onError(message: String?) {
        viewModel.loading.value = false
        message?.let {
            try {
                // A JSON body yields errors.data, and a missing errors object gives an empty
                // message. A body that is not JSON throws, and the catch shows the raw text
                // instead.
                val json = JSONObject(message)
                val errors = json.optJSONObject("errors")
                val error = errors?.optString("data", "")
                viewModel.errorMessage.value = error?.splitFirst(":")
                        ?: ""
            } catch (e: Exception) {
                viewModel.errorMessage.value = message.splitFirst(":")
            }
            Logger.d("Error : $message")
        }
    }

    override fun onSuccess(json: JSONObject) {
        viewModel.loading.value = false
        Logger.d("Success : Created SpeedDial")
        viewModel.successMessage.value = viewModel.application.getString(R.string.new_speed_dial_added)
        viewModel.loadSpeedDials()
    }

}
