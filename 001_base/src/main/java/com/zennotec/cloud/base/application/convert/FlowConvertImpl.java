/*
 * Copies a FlowDO into a new FlowRes field by field through getters and setters. It copies nine
 * fields; isDeleted, createUser and updateUser are not carried over to the response.
 */
package com.zennotec.cloud.base.application.convert;

import com.zennotec.cloud.base.domain.model.FlowDO;
import com.zennotec.cloud.base.endpoint.web.model.res.FlowRes;

public class FlowConvertImpl implements FlowConvert {

    @Override
    public FlowRes toRes(FlowDO flowDO) {
        // A missing record maps to null rather than an empty response, so callers must check for
        // null.
        if ( flowDO == null ) {
            return null;
        }

        FlowRes flowRes = new FlowRes();

        // Values are assigned by reference, so a null field in the source stays null in the
        // response.
        flowRes.setId( flowDO.getId() );
        flowRes.setTenantId( flowDO.getTenantId() );
        flowRes.setUserId( flowDO.getUserId() );
        flowRes.setBusinessStep( flowDO.getBusinessStep() );
        flowRes.setBusinessStatus( flowDO.getBusinessStatus() );
        flowRes.setOperationStep( flowDO.getOperationStep() );
        flowRes.setOperationStatus( flowDO.getOperationStatus() );
        flowRes.setCreateTime( flowDO.getCreateTime() );
        flowRes.setUpdateTime( flowDO.getUpdateTime() );

        return flowRes;
    }
}
