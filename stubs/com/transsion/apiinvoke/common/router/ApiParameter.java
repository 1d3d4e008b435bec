// Stand-in for the vendor API-router SDK's method parameter record (com.transsion.apiinvoke), absent from the first
// commit; APIMethodEntity only holds an array of them.
package com.transsion.apiinvoke.common.router;

import java.io.Serializable;

public class ApiParameter implements Serializable {
}
