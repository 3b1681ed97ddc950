// Stand-in for the protobuf input stream that the stream-role image reader takes as its source.
package com.google.protobuf

import java.io.InputStream

abstract class a_2 : InputStream()
