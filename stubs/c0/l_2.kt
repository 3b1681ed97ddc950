// Stand-in for a fragment the tag-28 holder names in its description.
package c0

open class l_2
