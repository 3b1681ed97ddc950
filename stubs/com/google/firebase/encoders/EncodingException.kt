// Stand-in for Firebase encoders' EncodingException: a value could not be encoded.
package com.google.firebase.encoders

class EncodingException(message: String?) : RuntimeException(message)
