// Stand-in for the options an encoder gets.
package N

class i_2
