// Stand-in for the vendor API-router SDK's type mappings (com.transsion.apiinvoke), absent from the first commit;
// APIMethodEntity only stores converters by name.
package com.transsion.apiinvoke.common.router;

public class TypeMapping {
    public interface Convert {
    }
}
