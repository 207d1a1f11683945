/*
 * Supplies a ViewModelProvider factory that makes a CreateConversationViewModel for the given
 * application and sets its type from the extras before returning it.
 */
package unnamed

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welsanor.messaging.v2.create.conversation.CreateConversationActivity
import com.welsanor.messaging.v2.create.conversation.CreateConversationViewModel

object CreateConversationViewModelFactory {
    /** Makes the screen's view model for the conversation type its extras give. */
    @JvmStatic
    fun create(application: Application, extras: Bundle?): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CreateConversationViewModel(application).apply {
            // Missing extras and a missing key both give type 0.
            type = extras?.getInt(CreateConversationActivity.CONVERSATION_TYPE, 0) ?: 0
        } as T
    }
}
