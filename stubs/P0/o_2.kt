// Stand-in name (obfuscated P0.o_2) for transport-runtime's WorkInitializer, written once as presentation.Presenter.
package P0

typealias o_2 = presentation.Presenter
