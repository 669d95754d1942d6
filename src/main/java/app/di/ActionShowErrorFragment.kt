package app.di

import android.os.Bundle
import android.os.Parcelable

import com.oblelia.canliskor.R
import com.oblelia.canliskor.ui.error.model.ErrorType

import java.io.Serializable

import androidx.navigation.NavDirections

/**
 * A navigation action that carries one ErrorType. getActionId returns the action id, and getArguments
 * packs the argument.
 */
data class ActionShowErrorFragment(
    val errorType: ErrorType
) : NavDirections {
    private val actionId: Int = R.id.action_show_errorFragment

    override fun getActionId(): Int {
        return actionId
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is stored as
        // Parcelable. An enum that is not Parcelable is Serializable and takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(ErrorType::class.java)) {
            result.putParcelable("errorType", this.errorType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ErrorType::class.java)) {
            result.putSerializable("errorType", this.errorType as Serializable)
        } else {
            throw UnsupportedOperationException(ErrorType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}

/** The splash screen's name for this action. */
typealias SplashToErrorDirections = ActionShowErrorFragment
