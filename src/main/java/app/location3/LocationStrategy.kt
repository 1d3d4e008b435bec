/*
 * Gives this package's location strategies the library strategy contract, adding no members.
 */
package app.location3

import com.transsion.liblocation.strategy.ILibLocationStrategy

interface LocationStrategy : ILibLocationStrategy
