// Stand-in for the sheet-side marker interface the holder implements; it asks for no members.
package O1

interface a_2
