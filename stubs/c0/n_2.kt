// Stand-in for the fragment-side marker interface the holder implements; it asks for no members.
package c0

interface n_2
