// Stand-in for the channel-side marker interface the holder implements; it asks for no members.
package W2

interface X0_2
