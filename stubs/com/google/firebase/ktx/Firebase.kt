// Stand-in for the Firebase ktx entry point that the service extensions hang on.
package com.google.firebase.ktx

object Firebase
