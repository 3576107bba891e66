package uni.UNIFAC64FF

/**
 * A plain holder for one validation rule, its name, type, error message and a rule value of any
 * type.
 */
open class UXDataCheckRule {
    open var name: String = ""
    open var type: String = ""
    open var rule: Any = ""
    open var errorMsg: String = ""

    /**
     * Every field starts at its default; the constructor then overwrites all four.
     */
    constructor(name: String, type: String, rule: Any, errorMsg: String) {
        this.name = name;
        this.rule = rule;
        this.type = type;
        this.errorMsg = errorMsg;
    }
}
