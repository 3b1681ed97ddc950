package verification

import app.ui.BaseActivity

/** Hilt base of PhoneVerificationActivity, which has only its view model to provide. */
abstract class VerificationActivity : BaseActivity()
