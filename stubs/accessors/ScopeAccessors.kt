// Stand-in for a measurement SDK's scope accessor: the service client a scope uploads through.
package accessors

import services.MeasurementScope

object ScopeAccessors {
    fun getServiceClient(scope: MeasurementScope) = scope.serviceClient
}
