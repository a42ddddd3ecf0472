/*
 * Evaluates and updates script variables for chapter scripts. getVariableValue resolves an operand
 * to an Int: a random number, a literal, or a stored role or global variable or array element.
 * judgeCondition compares two such operands with judgeResult. modifyGlobalValue and
 * modifyRoleValue apply operatorResult to a stored target and write it back through DataManager.
 * The class keeps no state of its own, and each call reads the stores afresh.
 */
package com.ixvozo.server.system.nodesystem

import com.ixvozo.server.sdk.DataManager
import com.ixvozo.server.sdk.dataservice.BaseDataService
import com.ixvozo.server.sdk.dataservice.GlobalVariableService
import com.ixvozo.server.sdk.dataservice.RoleParamService
import com.ixvozo.server.system.model.chapter.ScriptModel
import com.ixvozo.server.system.model.chapter.ScriptVariableModel
import kotlin.random.Random

class VariableSystem {
    private fun getVariableValue(model: ScriptVariableModel) : Int {
        if(model.type == "random") {
            // nextInt excludes its upper bound, so the +1 makes maxValue reachable; for min 1 and
            // max 6 the result is 1 to 6. A minValue greater than maxValue makes nextInt throw.
            return Random.nextInt(model.minValue, model.maxValue + 1)
        }
        // Both ids being zero marks a literal operand whose value is parsed as is; this check runs
        // before any store lookup.
        if(model.arrayId == 0 && model.varId == 0) {
            return model.value.toInt()
        }

        if(model.type == "role") {
            // Role values are read from the RoleParamService keyed by the operand's roleId.
            // arrayId 0 selects a single variable, and any other arrayId selects element varId of
            // that array.
            val infoDataService: RoleParamService? = RoleParamService::class.java
                .let { BaseDataService.getBaseDataByKey(it, RoleParamService.makeKey(model.roleId.toString())) }
            if(infoDataService != null) {
                val infoData = infoDataService.roleInfoData
                val arrayId = model.arrayId.toInt()
                val varId = model.varId.toInt()
                if(arrayId == 0) {
                    return infoData.getRoleVariable(varId).value.toInt()
                }
                return infoData.getRoleArray(arrayId, varId).initialValue
            }
        }else {
            val infoDataService: GlobalVariableService? = GlobalVariableService::class.java
                .let { BaseDataService.getBaseDataByKey(it, GlobalVariableService.makeKey()) }
            if(infoDataService != null) {
                val infoData = infoDataService.globalVariableData
                val arrayId = model.arrayId.toInt()
                val varId = model.varId.toInt()
                if(arrayId == 0) {
                    return infoData.getGlobalVariable(varId).value.toInt()
                }
                return infoData.getGlobalArray(arrayId, varId).initialValue
            }
        }
        // Reached when the needed service is not stored, so a missing store reads as 0.
        return 0
    }

    /**
     * Unknown symbols compare as false, so a condition with an unrecognized operator never passes.
     */
    private fun judgeResult(left : Int, symbol : String, right : Int) : Boolean {
        when(symbol) {
            "=" -> {
                return left == right
            }
            "≠" -> {
                return left != right
            }
            "<" -> {
                return left < right
            }
            ">" -> {
                return left > right
            }
            "≤" -> {
                return left <= right
            }
            "≥" -> {
                return left >= right
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Uses Int arithmetic: results wrap on overflow, and division truncates toward zero (7 / 2
     * gives 3, -7 / 2 gives -3); dividing by zero and unknown symbols both yield 0.
     */
    private fun operatorResult(left : Int, symbol : String, right : Int) : Int {
        when(symbol) {
            "+" -> {
                return left + right
            }
            "-" -> {
                return left - right
            }
            "*" -> {
                return left * right
            }
            "/" -> {
                if(right == 0){
                    return 0
                }
                return left / right
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * Both operands are resolved on every call, so a random operand is rolled anew each time.
     */
    fun judgeCondition(scriptData: ScriptModel) : Boolean{
        val firstValue = getVariableValue(scriptData.firstVarable)
        val secondValue = getVariableValue(scriptData.secondVarable)
        return judgeResult(firstValue, scriptData.symbol, secondValue)
    }

    /**
     * The first operand names the target and the second supplies the value. The scalar value is
     * kept as a string, so it is parsed, combined and stored back as text; for example, "10" with
     * "-" and 3 becomes "7".
     */
    fun modifyGlobalValue(infoDataService: GlobalVariableService,scriptData: ScriptModel) {
        val infoData = infoDataService.globalVariableData
        val arrayId = scriptData.firstVarable.arrayId.toInt()
        val secondValue = getVariableValue(scriptData.secondVarable)
        var keyPath = ""
        if(arrayId == 0) {
            val globalVar = infoData.getGlobalVariable(scriptData.firstVarable.varId)
            globalVar.value = operatorResult(globalVar.value.toInt(), scriptData.symbol, secondValue).toString()
            keyPath = GlobalVariableService.generateGlobalVariableKeyPath(scriptData.firstVarable.varId)
        }else {
            val globalArray = infoData.getGlobalArray(arrayId, scriptData.firstVarable.varId)
            globalArray.initialValue = operatorResult(globalArray.initialValue, scriptData.symbol, secondValue)
            keyPath = GlobalVariableService.generateGlobalArrayKeyPath(arrayId, scriptData.firstVarable.varId)
        }
        // keyPath tells DataManager which field changed. When DataManager returns a service, its
        // data replaces the caller's copy; when it returns null, the in-memory change made above
        // stays.
        val updatedService = DataManager.updateValue(GlobalVariableService::class.java, infoDataService.key, infoDataService, keyPath) as GlobalVariableService?
        if(updatedService != null) {
            infoDataService.globalVariableData = updatedService.globalVariableData
        }
    }

    /**
     * Same steps as modifyGlobalValue, applied to the role store passed in; the target is found by
     * the first operand's ids within that service, not by the operand's roleId.
     */
    fun modifyRoleValue(infoDataService: RoleParamService, scriptData: ScriptModel) {
        val infoData = infoDataService.roleInfoData
        val arrayId = scriptData.firstVarable.arrayId.toInt()
        val secondValue = getVariableValue(scriptData.secondVarable)
        var keyPath = ""
        if(arrayId == 0) {
            val globalVar = infoData.getRoleVariable(scriptData.firstVarable.varId)
            globalVar.value = operatorResult(globalVar.value.toInt(), scriptData.symbol, secondValue).toString()
            keyPath = RoleParamService.generateRoleVariableKeyPath(scriptData.firstVarable.varId)
        }else {
            val globalArray = infoData.getRoleArray(arrayId, scriptData.firstVarable.varId)
            globalArray.initialValue = operatorResult(globalArray.initialValue, scriptData.symbol, secondValue)
            keyPath = RoleParamService.generateRoleArrayKeyPath(arrayId, scriptData.firstVarable.varId)
        }
        // A null result from DataManager leaves the locally changed roleInfoData in place.
        val updatedService = DataManager.updateValue(RoleParamService::class.java, infoDataService.key, infoDataService, keyPath) as RoleParamService?
        if(updatedService != null) {
            infoDataService.roleInfoData = updatedService.roleInfoData
        }
    }
}
