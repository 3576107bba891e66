// Stand-in for the framework's IFinishTask (the framework is not served): the DOM task that a
// frame flush keeps for last, after every other task of the batch.
package io.dcloud.uniapp.interfaces

interface IFinishTask : IDomTask
