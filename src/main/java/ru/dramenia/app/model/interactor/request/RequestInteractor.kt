/*
 * Brings request templates, request submission, listing and file upload under one object. It draws
 * on RequestRepository and AttachmentRepository.
 */
package ru.dramenia.app.model.interactor.request

import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.model.repository.attachement.AttachmentRepository
import ru.dramenia.app.model.repository.request.RequestRepository
import java.io.File
import javax.inject.Inject

class RequestInteractor @Inject constructor(private val requestRepository: RequestRepository,
                                            private val attachmentRepository: AttachmentRepository
) {

    /**
     * The two overloads pick a template either by numeric type id or by a nullable key. companyId
     * may be null in both.
     */
    fun getTemplate(companyId: Long?, typeId: Long) = requestRepository.getTemplate(companyId, typeId)

    fun getTemplate(companyId: Long?, key: String?) = requestRepository.getTemplate(companyId, key)

    /**
     * groups carries the filled-in dynamic fields for the template given by templateId.
     */
    fun addRequest(companyId: Long?, templateId: Long, groups: List<GroupDynamicField>) = requestRepository.addRequest(companyId, templateId, groups)

    fun getRequests(page: Int, typeKey: String?, companyId: Long?) = requestRepository.getRequests(page, typeKey, companyId)

    fun getRequest(requestId: Long, force: Boolean) = requestRepository.getRequest(requestId, force)

    /**
     * Uploads go through AttachmentRepository rather than RequestRepository.
     */
    fun uploadFile(file: File) = attachmentRepository.uploadFile(file)
}
