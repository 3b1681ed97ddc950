// Stand-in for a serialization library's class serializer (obfuscated name): c holds the annotations of the class.
package P3

class v_2(@JvmField val c: List<Annotation>)
