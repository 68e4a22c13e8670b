package common

import com.zalrozo.profile.ui.ui.login.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector
import user.UserForm
import java.io.File

/** Goes on with the login's save of [form] once its profile image is downloaded (or failed: no image). */
class ImageDownloadCollector(
    private val kind: Int,
    private val viewModel: LoginViewModel,
    private val form: UserForm,
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        viewModel.saveProfile(form, value)
    }
}
