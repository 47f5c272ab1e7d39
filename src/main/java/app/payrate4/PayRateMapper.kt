/*
 * Turns pay rate responses into display rows by attaching each rate's job code name, keeping the
 * order and count of the input.
 */
package app.payrate4

import app.member.PayRateViewModel
import tech.branozo.atto.network.payrate.PayRateResponse

object PayRateMapper {
    fun mapToPayRates(payRate: List<PayRateResponse>, localCompanyRepository: PayRateViewModel): List<PayRateWithJobCodeName> {
        return payRate
            .map { payRate ->
                val companyJob = localCompanyRepository.findCompanyJob(payRate.jobCodeId)
                return@map PayRateWithJobCodeName(
                    hourlyRate = payRate.hourlyRate,
                    effectiveFrom = payRate.effectiveFrom,
                    id = payRate.id,
                    companyId = payRate.companyId,
                    jobCodeId = payRate.jobCodeId,
                    jobCodeName = companyJob?.name
                )
            }
    }
}
