// Stand-in for the factory of all model loaders that a loader factory may ask for others.
package T

class y_2
