/*
 * Page type for dialogs that adds a writable `$disableEscBack` flag.
 */
package io.dcloud.uniapp.framework

interface UniDialogPage : UniPage {
    var `$disableEscBack`: Boolean
}
