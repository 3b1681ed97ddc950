// Stand-in for transport-runtime's metrics uploader (obfuscated P0.m_2): holds the event store whose metrics it resets.
package P0

class m_2(val i: Any)
