package runtime

import app.ui.BaseActivity

/** Hilt base of EditNumberActivity, which has only view models to provide. */
abstract class ViewBindingActivity(kind: Int) : BaseActivity(kind)
