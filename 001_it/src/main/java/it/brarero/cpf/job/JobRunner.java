package it.brarero.cpf.job;

import it.brarero.cpf.faces.utils.FacesUtils;

import java.io.Serializable;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/** Work of a job, with access to the Spring beans of the scheduler context. */
public abstract class JobRunner implements Serializable {

	private static final long serialVersionUID = 1L;

	protected transient JobExecutionContext context;

	public JobRunner(JobExecutionContext context) {
		this.context = context;
	}

	public abstract void execute() throws JobExecutionException;

	/** The bean named after the class's simple name. */
	@SuppressWarnings("unchecked")
	protected <T> T findBean(Class<T> clazz) {
		return (T) FacesUtils.findBean(clazz.getSimpleName(), context);
	}
}
